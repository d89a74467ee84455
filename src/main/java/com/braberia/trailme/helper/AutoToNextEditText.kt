/*
 * Chains EditTexts into one-character boxes: each box keeps only its latest typed character and,
 * once it holds one, passes focus to the next box in argument order. The last box keeps focus.
 */
package com.braberia.trailme.helper

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

object AutoToNextEditText {
    fun setUp(vararg ets: EditText) {
        for ((i, et) in ets.withIndex()) {
            et.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Detached while the text is rewritten so that setText does not re-enter this
                    // callback, and reattached at the end.
                    et.removeTextChangedListener(this)

                    val text = s.toString()
                    // For example, if a box holds 4 and the user types 7 after it, the text is 47
                    // and start is 1, so only 7 is kept.
                    when {
                        // 削除時：空文字に設定
                        text.isEmpty() -> et.setText("")
                        // 入力時
                        text.length == 1 -> et.setText(text)
                        // すでに１文字入力済みの場合、新しく入力された文字のみ
                        else -> et.setText(text[start].toString())
                    }

                    // カーソルを最後に移動
                    et.setSelection(et.text.length)

                    // １文字入力済みの場合に次のEditTextにフォーカスを移動する
                    if (et.text.toString().length == 1) {
                        // Bounds check so the last box never moves focus.
                        if ((i + 1) < ets.size) {
                            ets[i + 1].apply {
                                requestFocus()
                                setSelection(this.text.length)
                            }
                        }
                    }

                    et.addTextChangedListener(this)
                }
            })
        }
    }
}
