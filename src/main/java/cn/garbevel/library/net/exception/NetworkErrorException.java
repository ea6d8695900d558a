/*
 * Unchecked exception with no fields; only its type carries meaning.
 */
package cn.garbevel.library.net.exception;

public class NetworkErrorException extends RuntimeException {
}
