package app.fido.internal;

/**
 * Exception thrown if we try to pass a user verification requirement that we don't support.
 */
public final class UnsupportedUserVerificationException extends Exception {

  /**
   * Constructor for the {@link UnsupportedUserVerificationException} class. This receives the user
   * verification value that we did not recognize to create the error message.
   */
  public UnsupportedUserVerificationException(String userVerificationValue) {
    // A null requirement value still yields a message, because %s renders it as "null".
    super(String.format("User verification requirement %s not supported", userVerificationValue));
  }
}
