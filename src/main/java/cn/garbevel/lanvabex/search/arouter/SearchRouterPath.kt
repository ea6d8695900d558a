/*
 * Holds the ARouter route path string for the search main screen.
 */
package cn.garbevel.lanvabex.search.arouter

class SearchRouterPath {
    companion object {
        const val SearchMainAct = "/search/search_main_act"
    }
}
