package app.video.edit.core.state;

/**
 * Values one editing pass carries between the editor and the publish screen: the menu tags last
 * used, the last edited key and value, and the topic picked for the video.
 */
public final class EditState {
    public static String primaryTag = "";
    public static String secondaryTag = "";
    public static String currentKey = "";
    public static String currentValue = "";
    public static String topicId = "";
    public static String topicName = "";

    private EditState() {
    }
}
