/*
 * Abstract checked exception for API failures that carries only a message.
 */
package apiclient;

public abstract class ApiError extends Exception {
    public ApiError(String str) {
        super(str);
    }
}
