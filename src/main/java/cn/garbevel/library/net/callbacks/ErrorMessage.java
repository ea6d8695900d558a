/*
 * Supplies display text for each failure category, built from the thrown error; the API variant
 * receives the exception that carries the server code and message type.
 */
package cn.garbevel.library.net.callbacks;

import cn.garbevel.library.net.exception.ApiErrorException;

public interface ErrorMessage {

    CharSequence unknowErrorMessage(Throwable t);

    CharSequence netErrorMessage(Throwable t);

    CharSequence serverErrorMessage(Throwable t);

    CharSequence clientRequestErrorMessage(Throwable c);

    CharSequence serverDataErrorMessage(Throwable e);

    CharSequence apiErrorMessage(ApiErrorException e);

}
