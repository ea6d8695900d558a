/*
 * Single-method callback that receives one result of type R.
 */
package cn.garbevel.common.base;

public interface ResultConsumer<R> {

    void accept(R result);
}
