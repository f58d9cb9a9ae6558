/*
 * Displays a PDF named by the launching intent and offers to share it. setupAnimations resolves
 * the display title, loads the file through PdfFiles into the PDFView, and shows a share button
 * whose action sends the same URI.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridenix.R;
import com.github.barteksc.pdfviewer.PDFView;

import org.apache.commons.lang3.StringUtils;

public class PdfViewerActivity extends BaseActivity {

    public static final String LETTER_TITLE_KEY = "letter.title";
    public PDFView pdfView;
    public Uri fileUri;

    @Override
    public void initViews() {
        pdfView = (PDFView) findViewById(R.id.pdf_view);
    }

    @Override
    public void setupAnimations() {
        String title = "";
        String titleKey = "";
        // A missing or empty "pdf.title" extra falls back to the default title string.
        if (StringUtils.isEmpty(getIntent().getStringExtra("pdf.title"))){
            title = getString(R.string.pdf_default_title);
        } else {
            title = getIntent().getStringExtra("pdf.title");
        }
        if (StringUtils.isEmpty(getIntent().getStringExtra("letter.title"))){
            titleKey = "";
        } else {
            titleKey = getIntent().getStringExtra("letter.title");
        }

        // A non-empty "letter.title" extra changes only the shown text. The file is still looked
        // up by the pdf title.
        if (!titleKey.isEmpty()) {
            titleView.setText(titleKey);
        } else {
            titleView.setText(title);
        }

        // The key passed to PdfFiles is the title with its spaces removed, so "Account Statement"
        // becomes "AccountStatement".
        fileUri = PdfFiles.getPdfShareUri(this, title.replace(" ", ""));
        pdfView.fromUri(fileUri).load();

        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(R.drawable.ic_share);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public void onMenuAction() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, fileUri);
        startActivity(Intent.createChooser(share, getString(R.string.share_via)));
    }
}
