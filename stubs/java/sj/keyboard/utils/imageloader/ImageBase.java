// Stand-in for XhsEmoticonsKeyboard's sj.keyboard.utils.imageloader.ImageBase (not served): the sources an
// emoticon image can come from.
package sj.keyboard.utils.imageloader;

public interface ImageBase {
    enum Scheme {
        HTTP("http"), HTTPS("https"), FILE("file"), CONTENT("content"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String uriPrefix;

        Scheme(String scheme) {
            uriPrefix = scheme + "://";
        }

        public String toUri(String path) {
            return uriPrefix + path;
        }
    }
}
