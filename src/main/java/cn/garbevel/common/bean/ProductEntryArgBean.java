/*
 * Abstract serializable base giving subclasses one public, mutable TransmitModel field.
 */
package cn.garbevel.common.bean;

import java.io.Serializable;

public abstract class ProductEntryArgBean implements Serializable {

    public TransmitModel mTransmitModel;

}
