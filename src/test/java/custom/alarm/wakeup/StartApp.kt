package custom.alarm.wakeup

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start, not a test (the test command leaves it out): Robolectric creates the Application,
 * then MainActivity opens from the launcher intent; the texts of its screen are printed and the
 * screen is saved as target/screens/alarms.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val activity = startMain()
        awaitUntil("alarms screen") {
            activity.findViewById<View>(R.id.empty_alarms_view).alpha == 1f ||
                activity.findViewById<ViewGroup>(R.id.alarms_recycler).childCount > 0
        }
        val root = activity.window.decorView
        println("Screen texts: " + root.texts().joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screens/alarms.png").apply { parentFile!!.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved: ${png.absolutePath}")
    }
}
