/*
 * Inflates activity_payment and attaches a PaymentClickListener to four controls, each with its
 * own code: 0 for no-thanks, 1 for terms, 2 for restore purchase and 3 for continue.
 */
package macro.hd.wallpapers.Interface.Activity

import android.os.Bundle
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import macro.hd.wallpapers.R

import unnamed.PaymentClickListener

class PaymentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        // Each !! makes onCreate throw if the layout lacks that id.
        findViewById<TextView>(R.id.btnNoThanks)!!.setOnClickListener(PaymentClickListener(this, 0))
        findViewById<TextView>(R.id.tvTerms)!!.setOnClickListener(PaymentClickListener(this, 1))
        findViewById<TextView>(R.id.tvRestorePurchase)!!.setOnClickListener(
            PaymentClickListener(this, 2)
        )
        findViewById<Button>(R.id.btnContinue)!!.setOnClickListener(PaymentClickListener(this, 3))
    }

    companion object {
        const val defaultValue = 0
    }
}
