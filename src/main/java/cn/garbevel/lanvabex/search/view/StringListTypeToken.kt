/*
 * Captures ArrayList<String> as a runtime type so Gson can deserialize history JSON.
 */
package cn.garbevel.lanvabex.search.view

import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class StringListTypeToken : TypeToken<ArrayList<String>>() {}
