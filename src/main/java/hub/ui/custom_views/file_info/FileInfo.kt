/*
 * Renders one file row: a name, a secondary line and an icon chosen by file type, plus an optional
 * divider. Setting model, or turning placeholderMode off, both go through bindModel, which pushes
 * the model into the child views that loadView inflated. Those views are lateinit, so loadView
 * must run before any model assignment; that is why both constructors call it first. Placeholder
 * mode blanks the views and keeps the stored model.
 */
package hub.ui.custom_views.file_info

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import hub.ui.R

import java.net.URL

class FileInfo : LinearLayout {
    /**
     * Each constant carries a string label; the when expressions below map each constant to its
     * own string resource and drawable.
     */
    enum class FileType(val fileType: String?) {
        ZIP("application/zip"),
        RAR("application/rar"),
        TXT("application/txt"),
        XLS("application/xsl"),
        XLSX("application/xslx"),
        PPT("application/ppt"),
        PPTX("application/pptx"),
        DOC("application/doc"),
        DOCX("application/docx"),
        PDF("application/pdf"),
        UNKNOWN("");
    }

    /**
     * bindModel reads only fileName, fileType and showsDivider from this holder.
     */
    data class Model(var fileName: String?, var secondaryInfo: String?, var fileURL: URL?, var fileId: String?, var fileType: FileType, var showsDivider: Boolean? = false) {
        companion object {
            /**
             * The when covers every FileType, so adding a constant requires a new branch here; for
             * example, PDF yields the R.string.pdf_file text.
             */
            fun filetypeNameForType(context: Context, fileType: FileType): String = when (fileType) {
                FileType.ZIP -> context.getString(R.string.zip_file)
                FileType.RAR -> context.getString(R.string.rar_file)
                FileType.TXT -> context.getString(R.string.txt_file)
                FileType.XLS -> context.getString(R.string.xls_file)
                FileType.XLSX -> context.getString(R.string.xlsx_file)
                FileType.PPT -> context.getString(R.string.ppt_file)
                FileType.PPTX -> context.getString(R.string.pptx_file)
                FileType.DOC -> context.getString(R.string.doc_file)
                FileType.DOCX -> context.getString(R.string.docx_file)
                FileType.PDF -> context.getString(R.string.pdf_file)
                FileType.UNKNOWN -> context.getString(R.string.unknown_file)
            }

            /**
             * Context.getDrawable requires API level 21 or later.
             */
            fun fileDrawableForType(context: Context, fileType: FileType): Drawable = when (fileType) {
                FileType.ZIP -> context.getDrawable(R.drawable.file_zip)
                FileType.RAR -> context.getDrawable(R.drawable.file_rar)
                FileType.TXT -> context.getDrawable(R.drawable.file_txt)
                FileType.XLS -> context.getDrawable(R.drawable.file_xls)
                FileType.XLSX -> context.getDrawable(R.drawable.file_xlsx)
                FileType.PPT -> context.getDrawable(R.drawable.file_ppt)
                FileType.PPTX -> context.getDrawable(R.drawable.file_pptx)
                FileType.DOC -> context.getDrawable(R.drawable.file_doc)
                FileType.DOCX -> context.getDrawable(R.drawable.file_docx)
                FileType.PDF -> context.getDrawable(R.drawable.file_pdf)
                FileType.UNKNOWN -> context.getDrawable(R.drawable.file_unknown)
            }
        }
    }

    /**
     * Every assignment rebinds at once, even in placeholder mode; the texts and icon are then
     * filled but the grey background stays.
     */
    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }
    var placeholderMode = false
        set(value) {
            field = value
            // Placeholder clears the text and icon and greys the background. Turning it off
            // drops the grey and rebinds from the current model.
            if (value) {
                fileNameLabel.text = ""
                fileSecondaryInfoTextView.text = ""
                fileImageView.setImageDrawable(null)
                setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
            } else {
                background = null
                bindModel()
            }
        }
    /**
     * This is the divider fallback used when model is null or its showsDivider is null; only
     * bindModel reads it.
     */
    private var showsDivider = false

    /**
     * loadView assigns these views; touching them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileNameLabel: TextView
    private lateinit var fileSecondaryInfoTextView: TextView
    private lateinit var fileImageView: ImageView
    private lateinit var divider: View

    constructor(context: Context) : super(context) {
        loadView()
    }

    /**
     * This is the XML inflation path. loadView must precede applyStyle because assigning model
     * there calls bindModel on the child views.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
        applyStyle(attributeSet)
    }

    private fun loadView() {
        // Clearing existing children first means that inflating with attachToRoot true leaves
        // exactly the file_info layout.
        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.file_info, this, true)
        fileNameLabel = findViewById<TextView>(R.id.fileNameTextView)
        fileSecondaryInfoTextView = findViewById(R.id.secondaryInfoTextView)
        fileImageView = findViewById(R.id.imageView)
        divider = findViewById(R.id.divider)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        // The TypedArray must be recycled; the finally block does so even when building the model
        // throws.
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.FileInfo, 0, 0)
        try {
            // The model built from XML has no URL or id and has type UNKNOWN, so the secondary
            // line shows the unknown-file label.
            model = Model(
                    typedArray.getText(R.styleable.FileInfo_fileName) as String?,
                    typedArray.getText(R.styleable.FileInfo_secondaryInfo) as String?,
                    null,
                    null,
                    FileType.UNKNOWN,
                    typedArray.getBoolean(R.styleable.FileInfo_showsDivider, false))
        } catch (e: Exception) {
            println(e)
        } finally {
            typedArray.recycle()
        }
    }

    private fun bindModel() {
        fileNameLabel.text = model?.fileName
        // This line shows the label for the model's type and falls back to UNKNOWN when model is
        // null.
        fileSecondaryInfoTextView.text = Model.filetypeNameForType(context, model?.fileType ?: FileType.UNKNOWN)
        fileImageView.setImageDrawable(Model.fileDrawableForType(context, model?.fileType ?: FileType.UNKNOWN))
        // The divider is visible when model.showsDivider is true; when model or that flag is null,
        // the private showsDivider decides. GONE also frees the divider's layout space.
        divider.visibility = if (model?.showsDivider ?: showsDivider) View.VISIBLE else View.GONE
    }
}
