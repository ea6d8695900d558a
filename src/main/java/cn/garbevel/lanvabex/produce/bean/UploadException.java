/*
 * Checked exception with an optional message, so callers must catch or declare it.
 */
package cn.garbevel.lanvabex.produce.bean;

public class UploadException extends Exception{

    public UploadException(){
        super();
    }

    public UploadException(String msg){
        super(msg);
    }
}
