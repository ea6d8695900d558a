package cn.lanvabex.lib.collect.model;

/**
 * 功能描述: 收集请求参数基类
 */

public class BaseRequestModel extends BaseModel {
}
