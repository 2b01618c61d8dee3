package android.hardware;

/**
 * A stand-in for the exception of the Lattice self-learning IR service that some phones add to
 * android.hardware, which the project can't have.
 */
public class IrSLearingException extends Exception {

    public IrSLearingException(String message) {
        super(message);
    }
}
