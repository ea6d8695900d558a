package cn.lanvabex.lib.arch

/** Base of the live list screens' helper objects. */
abstract class LiveBaseView : BaseView()
