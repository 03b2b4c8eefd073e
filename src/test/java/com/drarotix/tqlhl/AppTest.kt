/*
 * Robolectric tests that drive MainActivity through the agreement dialog. Each test starts the
 * activity, acts on the dialog's views, and checks the stored agreement flag, the launched intent
 * and loaded page, and the ad-start log messages.
 */
package com.drarotix.tqlhl

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.drarotix.tqlhl.ui.activity.MainActivity
import com.drarotix.tqlhl.ui.activity.WebViewActivity
import com.example.module_ad.advertisement.GDTInit
import com.example.module_tool.base.ToolApplication
import com.example.module_tool.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * setup() runs create, start and resume, so onCreate has already shown the dialog when this
     * returns.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun dialog() = ShadowDialog.getLatestDialog()

    private fun click(id: Int) = dialog().findViewById<TextView>(id).performClick()

    /**
     * Reads the agreement flag that the dialog's accept button is expected to store under
     * AGREEMENT_KEY.
     */
    private fun agreed() = SPUtil.getInstance().getBoolean("AGREEMENT_KEY")

    /**
     * Messages logged under tag myLog, where GDTInit reports whether the start succeeded or
     * failed.
     */
    private fun adLogs() = ShadowLog.getLogsForTag("myLog").map { it.msg }

    @Before
    fun newProcess() {
        // GDTInit's flag lasts as long as the process; Robolectric keeps it from one test to the next.
        GDTInit::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(null, false)
    }

    @Test
    fun startShowsAgreement() {
        start()
        assertTrue(dialog().isShowing)
        assertFalse(shadowOf(dialog()).isCancelable)
        val text = dialog().findViewById<TextView>(R.id.agreementContent).text
        assertTrue(text.contains("你可阅读《用户服务协议》和《隐私政策》了解详细信息"))
    }

    @Test
    fun acceptStoresFlagAndSkipsDialogAfterwards() {
        start()
        click(R.id.yes)
        assertFalse(dialog().isShowing)
        assertTrue(agreed())
        start()
        // Only the first start's dialog was ever shown, so the second start showed none once the
        // flag was stored.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun declineFinishesAndAsksAgain() {
        val activity = start()
        click(R.id.no)
        assertFalse(dialog().isShowing)
        // Declining finishes the activity without storing the flag, which is why the next start
        // asks again.
        assertTrue(activity.isFinishing)
        assertFalse(agreed())
        start()
        assertTrue(dialog().isShowing)
    }

    @Test
    fun privacyLinkOpensItsPage() {
        val activity = start()
        val content = dialog().findViewById<TextView>(R.id.agreementContent)
        val text = content.text as Spanned
        // single fails unless exactly one clickable span covers the privacy-policy title; clicking
        // it should start WebViewActivity.
        text.getSpans(0, text.length, ClickableSpan::class.java)
            .single { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == "《隐私政策》" }
            .onClick(content)
        // The intent that the click started is replayed into a new WebViewActivity to check which
        // URL it loads.
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val webView = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("file:///android_asset/pp.html", shadowOf(webView).lastLoadedUrl)
        assertTrue(page.assets.open("pp.html").reader().readText().contains("<h1>隐私政策</h1>"))
    }

    @Test
    fun acceptStartsAdSdkOnce() {
        start()
        click(R.id.yes)
        // This second init must log nothing, so the list holds only the one success message.
        GDTInit.init(ToolApplication.getApplication(), "1200000001")
        assertEquals(listOf("广点通初始化成功"), adLogs())
    }

    @Test
    fun failedAdStartIsNotRetried() {
        // The empty id makes the start fail; the second call with a valid id must log nothing, so
        // a failed start is not retried.
        GDTInit.init(ToolApplication.getApplication(), "")
        GDTInit.init(ToolApplication.getApplication(), "1200000000")
        assertEquals(listOf("广点通初始化失败"), adLogs())
    }
}
