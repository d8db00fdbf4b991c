package app.fido.internal;

/**
 * Exception thrown if we try to access a COSE algorithm with a value we don't support.
 */
public final class UnsupportedCoseAlgorithmException extends Exception {

  /**
   * Constructor for the {@link UnsupportedCoseAlgorithmException} class. This receives the COSE
   * algorithm value that we did not recognize to create the error message.
   */
  public UnsupportedCoseAlgorithmException(int coseAlgorithmValue) {
    // The value appears as a plain decimal, so a negative COSE identifier keeps its minus sign.
    super("Algorithm with COSE value " + coseAlgorithmValue + " not supported");
  }
}
