package android.app;

/**
 * A stand-in for the Lattice IR service classes that some phones add to android.app, which the
 * project can't have. It reports that no such device is here: no Lattice IR service, nothing
 * sent, nothing learned.
 */
public class LatticeIrService {

    public static class IrSelflearning {

        public boolean hasLatticeIrService() {
            return false;
        }

        public void DeviceInit() throws IrSLearingException {
            throw new IrSLearingException("no Lattice IR device here");
        }

        public void PowerOn() throws IrSLearingException {
            throw new IrSLearingException("no Lattice IR device here");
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

    public static class IrSLearingException extends Exception {

        public IrSLearingException(String message) {
            super(message);
        }
    }
}
