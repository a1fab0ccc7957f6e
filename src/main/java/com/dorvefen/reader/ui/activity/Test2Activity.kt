/*
 * Minimal activity that only sets the activity_test2 layout when created and has no other logic.
 */
package com.dorvefen.reader.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

import com.dorvefen.reader.R

class Test2Activity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_test2)
	}
}
