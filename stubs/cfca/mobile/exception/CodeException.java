// Replacement for the SCAP certificate SDK's exception (the SDK is served by no registry): a refusal with its code.
package cfca.mobile.exception;

public class CodeException extends Exception {
    private final long code;

    public CodeException(long code, String message) {
        super(message);
        this.code = code;
    }

    public long getCode() {
        return code;
    }
}
