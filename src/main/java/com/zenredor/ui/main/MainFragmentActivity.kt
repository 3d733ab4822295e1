/*
 * Empty activity that the test expects to open once login completes.
 */
package com.zenredor.ui.main

import androidx.fragment.app.FragmentActivity

class MainFragmentActivity : FragmentActivity()
