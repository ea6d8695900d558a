// Stand-in for MultiType 3.x me.drakeet.multitype.Items (not served): the adapter's item list.
package me.drakeet.multitype;

import java.util.ArrayList;

public class Items extends ArrayList<Object> {
}
