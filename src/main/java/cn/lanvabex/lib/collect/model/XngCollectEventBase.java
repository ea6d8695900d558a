package cn.lanvabex.lib.collect.model;

/**
 * The type of XngCollectModel's event data.
 */
public class XngCollectEventBase extends BaseModel {
}
