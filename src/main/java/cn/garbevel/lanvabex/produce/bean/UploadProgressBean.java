/*
 * Mutable holder for one progress report: progress, state, file type, result text, error code and
 * message, and a tag. It does not extend NetResultBase and does no parsing or checking, so each
 * value is whatever the last setter call stored. Ints read 0 and strings read null until they are
 * set, and progress has no range enforced here.
 */
package cn.garbevel.lanvabex.produce.bean;

public class UploadProgressBean {
    private int errorCode;
    private String errorMessage;
    private int fileType;
    private int progress;
    private String result;
    private int state;
    private String tag;

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public int getFileType() {
        return this.fileType;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getResult() {
        return this.result;
    }

    public int getState() {
        return this.state;
    }

    public String getTag() {
        return this.tag;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
