package android.hardware;

/**
 * A stand-in for the Lattice self-learning IR service class that some phones add to
 * android.hardware, which the project can't have. It reports that no such device is here: no
 * Lattice IR service, nothing sent, nothing learned.
 */
public class IrSelflearning {

    public boolean hasLatticeIrService() {
        return false;
    }

    public void DeviceInit() {
    }

    public void PowerOn() {
    }

    public void PowerOff() {
    }

    public void DeviceExit() {
    }

    public void transmit(int frequency, int[] pattern) {
        throw new UnsupportedOperationException("no Lattice IR device here");
    }

    public boolean StartLearning() {
        return false;
    }

    public void StopLearning() {
    }

    public boolean GetLearningStatus() {
        return false;
    }

    public int ReadIRFrequency() {
        return 0;
    }

    public int[] ReadIRCode() {
        return null;
    }
}
