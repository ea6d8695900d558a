/*
 * Video-clip subtype of BaseUIClip that adds no members of its own.
 */
package cn.lanvabex.lib.video.edit.bean;

public class BaseUIVideoClip extends BaseUIClip {
}
