/*
 * Hand-written view binding for the login layout that looks up its views by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.zenredor.R
import com.zenredor.ui.uicomponents.MessageView

class ActivityLoginBinding(val root: View) {
    /**
     * The root itself serves as the clickable background.
     */
    val backgroundView = root
    val messageView: MessageView = root.requireViewById(R.id.messageView)
    val messageText: TextView = root.requireViewById(R.id.messageText)

    companion object {
        // With a null parent, the root's layout_ attributes are not applied until it is attached.
        fun inflate(inflater: LayoutInflater) = ActivityLoginBinding(inflater.inflate(R.layout.activity_login, null))
    }
}
