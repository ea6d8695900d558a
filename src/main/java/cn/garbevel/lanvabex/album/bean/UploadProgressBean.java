/*
 * Mutable holder for one upload's progress report: progress, tag, result, state, fileType,
 * errorCode and errorMessage, each read and set through a plain accessor pair.
 */
package cn.garbevel.lanvabex.album.bean;

/**
 * 上传进度Bean
 */
public class UploadProgressBean {
    /**
     * 上传进度值
     */
    private int progress;
    /**
     * 上传标识
     */
    private String tag;
    /**
     * None of the setters check their input, so progress, state and fileType carry whatever range
     * the caller uses.
     */
    private String result;
    private int state;
    private int fileType;
    /**
     * errorCode is 0 and errorMessage is null until a setter runs.
     */
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
