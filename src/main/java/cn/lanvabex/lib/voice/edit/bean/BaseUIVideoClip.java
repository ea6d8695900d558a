/*
 * Subclass of BaseUIClip that adds no fields or behaviour.
 */
package cn.lanvabex.lib.voice.edit.bean;

public class BaseUIVideoClip extends BaseUIClip {


}
