package app.photocheck

import android.net.Uri
import app.binding4.ViewIds
import app.drasaza.PhotoConfirmationFragmentArgs
import app.sytarel.dialog.IHaveAProblemDialogArgs
import com.valviren.features.sytarel.SecuritySytarelFlowType
import com.valviren.features.sytarel.photosecuritygrid.ItemSyveRex
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The photo check screen's actions hand their values to the screens they open. */
@RunWith(RobolectricTestRunner::class)
class PhotoCheckNavigationTest {

    @Test
    fun photosAndFlowReachTheConfirmationScreen() {
        val photos = arrayOf(ItemSyveRex(Uri.parse("file:///photos/1.jpg"), "token-1"))
        val action = ActionPhotoCheckToPhotoConfirmation(true, photos, SecuritySytarelFlowType.INTERRUPT, 7)

        val args = PhotoConfirmationFragmentArgs.fromBundle(action.arguments)

        assertEquals(ViewIds.action_photoCheck_to_photoConfirmation, action.actionId)
        assertEquals(true, args.isLastSection)
        assertArrayEquals(photos, args.photos)
        assertEquals(SecuritySytarelFlowType.INTERRUPT, args.flowType)
        assertEquals(7, args.themeId)
    }

    @Test
    fun theProblemDialogOpensWithoutAnOrganisationName() {
        val action = ActionPhotoCheckToIHaveAProblemDialog(null, 3)

        val args = IHaveAProblemDialogArgs.fromBundle(action.arguments)

        assertEquals(ViewIds.action_photo_check_to_i_have_a_problem_dialog, action.actionId)
        assertNull(args.organizationName)
        assertEquals(3, args.themeId)
    }
}
