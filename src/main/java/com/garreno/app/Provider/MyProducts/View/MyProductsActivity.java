/*
 * Shows the provider's products in a list and runs one shared form for both adding and editing
 * them. Every change goes through MyProductsPresenter with a Bearer token, and results come back
 * through its callbacks. The two form fields below decide the mode: onEdit fills the form and sets
 * editing, clearForm puts it back in add mode, and onSave reads editing to choose between add and
 * update. Each successful change clears the form and reloads the whole list from the server, so
 * the list is never patched locally.
 */
package com.garreno.app.Provider.MyProducts.View;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.app.Models.Booking.BarberPageModel;
import com.garreno.app.Provider.Adapters.MyProductsAdapter;
import com.garreno.app.Provider.MyProducts.Presenter.MyProductsPresenter;
import com.garreno.app.R;
import com.garreno.app.Utils.BookingFormat;
import com.garreno.app.Utils.ParentClass;
import com.garreno.app.Utils.PickedImage;

import java.io.File;
import java.util.List;

/**
 * Product catalog page: lists the products and offers a form to add a product
 * and to edit or delete each row.
 */
public class MyProductsActivity extends ParentClass
        implements MyProductsPresenter.ProductsCallback,
                   MyProductsPresenter.ChangeCallback,
                   MyProductsAdapter.OnProductAction {

    /**
     * Request code passed with the chooser and checked in onActivityResult, so that only this
     * picker's result sets pickedPhoto.
     */
    private static final int PICK_IMAGE = 72;

    @BindView(R.id.ivBack)          ImageView ivBack;
    @BindView(R.id.rvProducts)      RecyclerView rvProducts;
    @BindView(R.id.tvEmpty)         TextView tvEmpty;
    @BindView(R.id.tvPublishedCount) TextView tvPublishedCount;
    @BindView(R.id.tvFormTitle)     TextView tvFormTitle;
    @BindView(R.id.etName)          EditText etName;
    @BindView(R.id.etPrice)         EditText etPrice;
    @BindView(R.id.etDescription)   EditText etDescription;
    @BindView(R.id.btnPickPhoto)    TextView btnPickPhoto;
    @BindView(R.id.btnSave)         TextView btnSave;
    @BindView(R.id.btnCancelEdit)   TextView btnCancelEdit;

    private MyProductsAdapter adapter;
    private MyProductsPresenter presenter;

    // Add/edit-form state: pickedPhoto != null when a fresh file is chosen for upload;
    // editing != null when the form is in edit mode for an existing product.
    private File pickedPhoto;
    @Nullable private BarberPageModel.Product editing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_products);
        ButterKnife.bind(this);

        // Right-to-left layouts keep the layout's own back icon; only left-to-right ones swap in
        // back_left.
        if (!isRtl(this)) ivBack.setImageResource(R.drawable.back_left);

        // The activity is passed as both the context and the row listener, so edit and delete taps
        // on a row come back to onEdit and onDelete below.
        adapter = new MyProductsAdapter(this, this);
        rvProducts.setLayoutManager(new LinearLayoutManager(this));
        rvProducts.setAdapter(adapter);

        presenter = new MyProductsPresenter(this);
        presenter.load(token(), this);
    }

    private String token() {
        // Read from sharedPrefManager on every call rather than cached, so each request uses the
        // token stored at that moment.
        return "Bearer " + sharedPrefManager.getUserDate().getToken();
    }

    // -- MyProductsPresenter.ProductsCallback -----------------------------------------------

    @Override
    public void onProductsLoaded(List<BarberPageModel.Product> products) {
        // The list is handed to the adapter before the null check; a null list counts as zero,
        // which shows tvEmpty, hides the list and sets the count text for 0.
        adapter.addAll(products);
        int count = products == null ? 0 : products.size();
        tvEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        rvProducts.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        tvPublishedCount.setText(BookingFormat.productCount(this, count));
    }

    @Override
    public void onProductsFailed(String message) {
        // Only a toast is shown; the list and empty state keep whatever the last successful load
        // set.
        makeErrorToast(this, message);
    }

    // -- Photo picker -----------------------------------------------------------------------

    @OnClick(R.id.btnPickPhoto)
    void onPickPhoto() {
        // PickedImage.chooser supplies the intent, and the answer returns through onActivityResult
        // tagged with PICK_IMAGE.
        startActivityForResult(PickedImage.chooser(), PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // pickedPhoto is overwritten before the null check, so a photo that cannot be copied
            // also drops any photo picked earlier; cancelled results or results for other request
            // codes leave it untouched.
            pickedPhoto = PickedImage.copyToCache(this, data.getData());
            if (pickedPhoto == null) {
                makeErrorToast(this, getString(R.string.couldNotReadPhoto));
                return;
            }
            btnPickPhoto.setText(R.string.photoChosen);
        }
    }

    // -- Save ------------------------------------------------------------------------------

    @OnClick(R.id.btnSave)
    void onSave() {
        // All three fields are trimmed, so a name made only of spaces counts as empty and is
        // rejected.
        String name = etName.getText().toString().trim();
        String priceText = etPrice.getText().toString().trim();
        String description = etDescription.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            makeErrorToast(this, getString(R.string.productNameRequired));
            return;
        }
        // The parsed value only gates the request, and the trimmed text itself is what gets sent.
        // For example "15" passes, while "-3", "12.5" and "" all map to null and show the price
        // error.
        Integer price = priceOf(priceText);
        if (price == null) {
            makeErrorToast(this, getString(R.string.productPriceRequired));
            return;
        }

        // editing decides the call: null adds a new product, otherwise the product with editing's
        // id is updated; pickedPhoto may be null in either case.
        if (editing == null) {
            presenter.add(token(), name, priceText, description, pickedPhoto, this);
        } else {
            presenter.update(token(), editing.getId(), name, priceText, description, pickedPhoto, this);
        }
    }

    @Nullable
    private static Integer priceOf(String s) {
        try {
            int n = Integer.parseInt(s);
            // Zero is accepted; negatives are rejected, along with any text that Integer.parseInt
            // cannot read, including values beyond the int range.
            return n >= 0 ? n : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // -- MyProductsAdapter.OnProductAction ---------------------------------------------------

    @Override
    public void onEdit(BarberPageModel.Product product) {
        editing = product;
        // The earlier pick is dropped, so a photo chosen before entering edit mode is not sent
        // with the update unless the user picks again.
        pickedPhoto = null;
        etName.setText(product.getName());
        // Show the price without decimals.
        etPrice.setText(String.valueOf((long) product.getPrice()));
        etDescription.setText(product.getDescription());
        tvFormTitle.setText(R.string.editProductTitle);
        btnSave.setText(R.string.saveProduct);
        btnCancelEdit.setVisibility(View.VISIBLE);
        btnPickPhoto.setText(R.string.replaceProductPhoto);
        etName.requestFocus();
    }

    @OnClick(R.id.btnCancelEdit)
    void onCancelEdit() { clearForm(); }

    @Override
    public void onDelete(BarberPageModel.Product product) {
        // The delete runs only from the dialog's positive button; the negative button has no
        // listener and just closes the dialog. The outcome arrives in onChanged or onChangeFailed.
        new AlertDialog.Builder(this)
                .setMessage(BookingFormat.text(this, R.string.deleteProductConfirm, product.getName()))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.deleteService, (d, w) -> {
                    presenter.delete(token(), product.getId(), this);
                })
                .show();
    }

    // -- MyProductsPresenter.ChangeCallback -------------------------------------------------

    @Override
    public void onChanged(String message) {
        makeToast(this, message);
        // clearForm runs before the reload, so after an update the form is back in add mode and
        // the next save creates a product.
        clearForm();
        // Reload the list from the server.
        presenter.load(token(), this);
    }

    /**
     * On failure the form keeps its contents and mode, so the user can correct the input and save
     * again.
     */
    @Override
    public void onChangeFailed(String message) { makeErrorToast(this, message); }

    // -- Helpers ---------------------------------------------------------------------------

    private void clearForm() {
        // Resetting editing and pickedPhoto here is what sends onSave back to the add path; the
        // text calls restore the add-mode labels that onEdit replaced.
        editing = null;
        pickedPhoto = null;
        etName.setText("");
        etPrice.setText("");
        etDescription.setText("");
        tvFormTitle.setText(R.string.addProductTitle);
        btnSave.setText(R.string.addProductAction);
        btnPickPhoto.setText(R.string.pickProductPhoto);
        btnCancelEdit.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivBack)
    void onBack() { finish(); }
}
