/*
 * Shows a consent dialog at most until the user accepts. showDialog reads a stored boolean flag
 * and either runs the given action at once or builds this dialog with its two buttons wired. The
 * body text joins two clickable titles that open protocol pages through WebViewActivity. Accepting
 * saves the flag and runs the action, while declining finishes the host activity.
 */
package com.drarotix.tqlhl.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.example.module_tool.utils.SPUtil
import com.drarotix.tqlhl.R
import com.drarotix.tqlhl.ui.activity.ProtocolEnum
import com.drarotix.tqlhl.ui.activity.WebViewActivity

/**
 * desc  : 协议弹窗
 */
class AgreementDialog : Dialog {
    constructor(context: Context) : super(context)

    /**
     * The content view is set here rather than in onCreate, because showDialog wires the buttons
     * before show() triggers onCreate, and findViewById needs the layout by then; the window is
     * full width and wraps its height.
     */
    init {
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.dialog_agreement_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //1.创建SpannableString对象，设置文字内容并创建一个ClickableSpan对象即可
        val spannable_ua = SpannableString("《用户服务协议》")
        val spannable_pp = SpannableString("《隐私政策》")

        // Each click span covers its whole title, from 0 to its length, so a tap anywhere on the
        // title opens the matching protocol page using the dialog's context.
        spannable_ua.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.gotoProtocolText(context, ProtocolEnum.ua)
            }
        }, 0, spannable_ua.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable_pp.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.gotoProtocolText(context, ProtocolEnum.pp)
            }
        }, 0, spannable_pp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val spannableContent: SpannableStringBuilder = SpannableStringBuilder()
        spannableContent.append("    请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n    你可阅读")
        val uaColor = ForegroundColorSpan(Color.parseColor("#FF1BDAF7"))
        // The start index is taken before appending, so the colour span covers exactly the title;
        // for a prefix of n chars it runs from n to n+8 for the eight-character user agreement
        // title, and append carries the title's ClickableSpan along.
        val beginUa = spannableContent.length
        spannableContent.append(spannable_ua)
        spannableContent.setSpan(uaColor, beginUa, spannableContent.length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableContent.append("和")
        val ppColor = ForegroundColorSpan(Color.parseColor("#FF1BDAF7"))
        val beginPp = spannableContent.length
        spannableContent.append(spannable_pp)
        spannableContent.setSpan(ppColor, beginPp, spannableContent.length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableContent.append("了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。")

        findViewById<TextView>(R.id.agreementContent).text = SpannedString(spannableContent)
        // LinkMovementMethod is what dispatches taps to the ClickableSpans; without it the titles
        // show in colour but do nothing.
        findViewById<TextView>(R.id.agreementContent).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     *  肯定回调
     */
    fun setOnPositiveClick(unit: (dialog: Dialog) -> Unit) {
        // The callback gets this dialog so the caller can dismiss it.
        findViewById<TextView>(R.id.yes).setOnClickListener {
            unit(this)
        }
    }

    /**
     *  否定回调
     */
    fun setOnNegativeClick(unit: (dialog: Dialog) -> Unit) {
        findViewById<TextView>(R.id.no).setOnClickListener {
            unit(this)
        }
    }

    companion object {
        private const val AGREEMENT_KEY = "AGREEMENT_KEY"

        fun showDialog(activity: Activity, agreementAction: () -> Unit) {
            // When the stored flag reads true, the action runs immediately and no dialog is
            // created.
            if (SPUtil.getInstance().getBoolean(AGREEMENT_KEY)) {
                agreementAction()
            } else {
                AgreementDialog(activity).also {
                    // Not cancelable, so back or an outside touch cannot close it without a
                    // choice.
                    it.setCancelable(false)
                    it.setOnPositiveClick { dialog ->
                        dialog.dismiss()
                        // The flag is saved before the action runs, so later calls skip the
                        // dialog.
                        SPUtil.getInstance().putBoolean(AGREEMENT_KEY, true)
                        agreementAction()
                    }
                    it.setOnNegativeClick { dialog ->
                        dialog.dismiss()
                        // Declining leaves the flag unset, so the dialog appears again on the next
                        // call.
                        activity.finish()
                    }
                    it.show()
                }
            }
        }
    }
}
