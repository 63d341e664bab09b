/*
 * Shows the first page of a PDF file as a bitmap. loadPdf copies the file into one fixed cache
 * file, renders page 0 from that copy and sets the result as the image; failures show a toast
 * instead. The copy is deleted when the view detaches.
 */
package com.valviren.coreui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

class PDFView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    companion object {
        private const val CACHE_FILE_NAME = "pdf_cache_file"
    }

    fun loadPdf(filePath: String) {
        try {
            var cacheFile: File? = null

            File(filePath).let {
                // Because the name is fixed, every load from any PDFView overwrites the same file
                // in the app cache directory.
                cacheFile = File(context.applicationContext.cacheDir, CACHE_FILE_NAME)
                cacheFile?.writeBytes(it.readBytes())
            }
            ParcelFileDescriptor.open(cacheFile, ParcelFileDescriptor.MODE_READ_ONLY).use {
                val page = PdfRenderer(it).openPage(0)
                // The bitmap takes the page's own width and height, so page size alone sets its
                // memory at 4 bytes per pixel.
                val bitmap = Bitmap.createBitmap(
                    page.width,
                    page.height,
                    Bitmap.Config.ARGB_8888
                )

                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                setImageBitmap(bitmap)
            }
        } catch (e: Exception) {
            Toast.makeText(
                context.applicationContext,
                "PDF rendering failed ${e.message}",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the cached copy is removed; the bitmap already set stays on the view.
        File(context.applicationContext.cacheDir, CACHE_FILE_NAME).run { if (this.exists()) this.delete() }
    }
}
