/*
 * Declares an empty public class with no fields or methods.
 */
package cn.lanvabex.lib.collect.db;

public class RoomImpl {
}
