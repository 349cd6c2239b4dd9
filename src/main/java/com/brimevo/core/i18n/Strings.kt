package com.brimevo.core.i18n

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** The app's languages; the first is the default. */
enum class AppLanguage(val displayName: String) { CHINESE("中文"), ENGLISH("English") }

/**
 * Localized UI text. The language is Compose state, so every screen that reads a label recomposes
 * when it changes; the choice is kept in the app's preferences.
 */
object Strings {
    private const val PREFS = "settings"
    private const val KEY_LANGUAGE = "language"

    var language by mutableStateOf(AppLanguage.CHINESE)
        private set

    /** Loads the kept choice. */
    fun init(context: Context) {
        val saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_LANGUAGE, null)
        language = AppLanguage.values().firstOrNull { it.name == saved } ?: AppLanguage.CHINESE
    }

    /** Switches the language and keeps the choice. */
    fun setLanguage(context: Context, newLanguage: AppLanguage) {
        language = newLanguage
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY_LANGUAGE, newLanguage.name).apply()
    }

    private fun t(zh: String, en: String) = if (language == AppLanguage.ENGLISH) en else zh

    val aboutTitle get() = t("关于", "About")
    val aiHtmlCoding get() = t("AI HTML 编程", "AI HTML coding")
    val aiIconGeneration get() = t("AI 图标生成", "AI icon generation")
    val aiModuleDeveloperAgent get() = t("AI 模块开发 Agent", "AI module developer agent")
    val aiSettingsFeature get() = t("AI 设置", "AI settings")
    val announcementTemplates get() = t("公告模板", "Announcement templates")
    val apkEncryptionProtection get() = t("APK 加密保护", "APK encryption protection")
    val appModifierTitle get() = t("应用修改器", "App modifier")
    val autoDetect get() = t("自动识别", "Auto detect")
    val autoDetectCategoryHint get() = t("根据需求自动选择分类", "Pick the category from the requirement")
    val back get() = t("返回", "Back")
    val bgmLrcFeature get() = t("背景音乐与歌词", "Background music and lyrics")
    val bootAutoStartAndScheduled get() = t("开机自启与定时运行", "Start on boot and scheduled runs")
    val btnOk get() = t("确定", "OK")
    val btnReset get() = t("重置", "Reset")
    val buildFailed get() = t("构建失败", "Build failed")
    val buildLogs get() = t("构建日志", "Build logs")
    val cdCloseSearch get() = t("关闭搜索", "Close search")
    val cdMore get() = t("更多", "More")
    val cdSearch get() = t("搜索", "Search")
    val copy get() = t("复制", "Copy")
    val createMediaApp get() = t("创建媒体应用", "Create media app")
    val customStatusBarBgColor get() = t("自定义状态栏背景色", "Custom status bar colour")
    val dataBackupExportImport get() = t("数据备份导出与导入", "Data backup export and import")
    val delete get() = t("删除", "Delete")
    val details get() = t("详情", "Details")
    val extensionModuleSystem get() = t("扩展模块系统", "Extension module system")
    val extensionModulesTitle get() = t("扩展模块", "Extension modules")
    val fixBlobExportFailed get() = t("修复 Blob 导出失败", "Fixed failing Blob export")
    val fixHtmlCssJsNotWorking get() = t("修复 HTML 中 CSS/JS 不生效", "Fixed CSS/JS not working in HTML apps")
    val fixHtmlLongPressCopy get() = t("修复 HTML 长按复制", "Fixed long-press copy in HTML apps")
    val fixJsFileSelectorCompat get() = t("修复 JS 文件选择器兼容性", "Fixed JS file chooser compatibility")
    val fixKnownIssues get() = t("修复已知问题", "Fixed known issues")
    val fixStatusBarTextVisibility get() = t("修复状态栏文字不可见", "Fixed status bar text visibility")
    val fixTaskListDuplicateName get() = t("修复任务列表重名", "Fixed duplicate names in the task list")
    val fixVideoFullscreenRotation get() = t("修复视频全屏旋转", "Fixed video fullscreen rotation")
    val fixXhsImageSave get() = t("修复小红书图片保存", "Fixed Xiaohongshu image saving")
    val fullscreenShowStatusBar get() = t("全屏时显示状态栏", "Show status bar in fullscreen")
    val fullscreenStatusBarOverlay get() = t("全屏状态栏覆盖", "Status bar overlay in fullscreen")
    val help get() = t("帮助", "Help")
    val helpAutoCheck get() = t("自动检查", "Auto check")
    val helpAutoCheckContent get() = t("生成的代码会自动进行语法检查，发现错误时 AI 会自行修正。", "Generated code is syntax-checked automatically; the AI fixes what the check finds.")
    val helpCategorySelection get() = t("分类选择", "Category selection")
    val helpCategorySelectionContent get() = t("选择模块分类可以让 AI 更准确地理解需求，也可以让它自动识别。", "Choosing a category helps the AI understand the requirement; it can also detect it.")
    val helpCodeEdit get() = t("代码编辑", "Code editing")
    val helpCodeEditContent get() = t("生成后可以查看代码，保存后还能在扩展模块中修改。", "The generated code can be reviewed, and edited after saving.")
    val helpModelSelection get() = t("模型选择", "Model selection")
    val helpModelSelectionContent get() = t("在 AI 设置中配置接口地址、密钥和模型。", "Set the API address, key and model in AI settings.")
    val helpRequirementTips get() = t("需求描述技巧", "Requirement tips")
    val helpRequirementTipsContent get() = t("描述越具体越好：说明要在什么网页上做什么。", "Be specific: say what the module should do on which pages.")
    val helpSaveModule get() = t("保存模块", "Saving the module")
    val helpSaveModuleContent get() = t("保存后模块会出现在扩展模块列表中，可在应用中启用。", "A saved module shows in the extension module list and can be enabled in apps.")
    val htmlAppFeature get() = t("HTML 应用", "HTML apps")
    val iconLibrary get() = t("图标库", "Icon library")
    val installableAi get() = t("AI 设置", "AI settings")
    val labelAppInfo get() = t("应用信息", "App info")
    val latestTag get() = t("最新", "Latest")
    val learnMore get() = t("了解更多", "Learn more")
    val linuxTitle get() = t("Linux 环境", "Linux environment")
    val logs get() = t("日志", "Logs")
    val msgLanguageChanged get() = t("语言已切换", "Language changed")
    val newConversation get() = t("新对话", "New conversation")
    val newXhsImageDownloader get() = t("新增小红书图片下载", "New Xiaohongshu image downloader")
    val noConversationRecords get() = t("暂无对话记录", "No conversations yet")
    val onlineMusicSearch get() = t("在线音乐搜索", "Online music search")
    val openAction get() = t("打开", "Open")
    val optimizeAiAgentArch get() = t("优化 AI Agent 架构", "Improved the AI agent architecture")
    val projectExportedTo get() = t("项目已导出到 %s", "Project exported to %s")
    val rollback get() = t("回滚", "Roll back")
    val runTime get() = t("运行时机", "Run at")
    val runTimeDocEnd get() = t("页面加载完成", "Document end")
    val runTimeDocIdle get() = t("页面空闲时", "Document idle")
    val runTimeDocStart get() = t("页面开始加载", "Document start")
    val search get() = t("搜索", "Search")
    val sessionList get() = t("会话列表", "Sessions")
    val settings get() = t("设置", "Settings")
    val shareApkBuilding get() = t("正在构建 APK...", "Building APK...")
    val shareApkFailed get() = t("分享失败：%s", "Share failed: %s")
    val shareApkTitle get() = t("分享 %s", "Share %s")
    val shortcutCreatedSuccess get() = t("快捷方式已创建", "Shortcut created")
    val snackbarLanguageChanged get() = t("语言已切换为中文", "Language switched to English")
    val startNewConversation get() = t("开始新对话", "Start a new conversation")
    val statusBarFollowTheme get() = t("状态栏跟随主题", "Status bar follows the theme")
    val statusBarStyleConfig get() = t("状态栏样式配置", "Status bar style settings")
    val supportAndroid6 get() = t("支持 Android 6", "Android 6 support")
    val templates get() = t("模板", "Templates")
    val themeSystemFeature get() = t("主题系统", "Theme system")
    val themeTitle get() = t("主题设置", "Theme settings")
    val updateLater get() = t("稍后更新", "Later")
    val viewDetails get() = t("查看详情", "View details")
    val webAutoTranslate get() = t("网页自动翻译", "Web auto-translate")
}
