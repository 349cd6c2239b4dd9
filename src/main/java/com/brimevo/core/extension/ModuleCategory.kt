package com.brimevo.core.extension

/** What kind of work a module does; shown in the AI module developer's category list. */
enum class ModuleCategory(val icon: String, val displayName: String, val description: String) {
    CONTENT_FILTER("🚫", "内容过滤", "隐藏广告和不需要的元素"),
    STYLE("🎨", "样式美化", "修改页面的外观"),
    FUNCTION("⚙️", "功能增强", "为页面加入新功能"),
    MEDIA("🎬", "媒体处理", "处理页面中的图片和视频"),
    OTHER("🧩", "其他", "其他类型的模块"),
}
