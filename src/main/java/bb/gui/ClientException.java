/*
 * A checked exception that carries either a message or a cause, never both; the fixed
 * serialVersionUID keeps its serialized form stable across builds.
 */
package bb.gui;

/**
 * Base of the client's own checked exceptions; ServerActionException, the failure of a server
 * call, is one, so a caller that only needs to know that something failed catches this.
 */
public class ClientException extends Exception {

    private static final long serialVersionUID = 1L;

    public ClientException(String message) {
        super(message);
    }

    public ClientException(Throwable cause) {
        super(cause);
    }
}
