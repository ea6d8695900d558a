package cn.lanvabex.lib.collect.model;

import java.io.Serializable;

/**
 * The common base of the collect models and of the stored CollectInfo row. It holds no fields, so
 * it adds no columns to the row.
 */
public class BaseModel implements Serializable {
}
