package entity;

/** One emoji of the comment input: its picture (an image URI) and the text tag it stands for. */
public class EmojiItem {
    private final String path;
    private final String text;

    public EmojiItem(String path, String text) {
        this.path = path;
        this.text = text;
    }

    public String getPath() {
        return path;
    }

    public String getText() {
        return text;
    }
}
