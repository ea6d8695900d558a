/*
 * Empty view model that only inherits LiveBaseViewModel's behaviour.
 */
package cn.lanvabex.lib.live.viewmodel

import cn.lanvabex.lib.arch.LiveBaseViewModel

class PreviewViewModel : LiveBaseViewModel(){
}
