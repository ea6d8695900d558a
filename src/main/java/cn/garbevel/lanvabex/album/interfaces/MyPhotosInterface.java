/*
 * Reports progress as a count done out of a total.
 */
package cn.garbevel.lanvabex.album.interfaces;

public interface MyPhotosInterface {
    void showProgress(int progress, int total);
}
