/*
 * Thrown when a stream does not hold what the reader expects.
 */
package app.io;

import java.io.IOException;

public class InvalidFormatException extends IOException {
    public InvalidFormatException() {
        super();
    }
}
