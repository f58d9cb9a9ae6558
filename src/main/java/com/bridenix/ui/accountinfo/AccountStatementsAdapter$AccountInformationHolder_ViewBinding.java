/*
 * Connects a statement row holder to its title TextView: the constructor looks up
 * R.id.statement_title in the row and fails if it is missing or not a TextView. unbind clears both
 * the holder reference and its title, and a second unbind throws IllegalStateException.
 */
package com.bridenix.ui.accountinfo;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class AccountStatementsAdapter$AccountInformationHolder_ViewBinding implements Unbinder
{
    public AccountStatementsAdapter.AccountInformationHolder target;

    @UiThread
    public AccountStatementsAdapter$AccountInformationHolder_ViewBinding(AccountStatementsAdapter.AccountInformationHolder target, View source)
    {
        this.target=target;
        target.title=Utils.findRequiredViewAsType(source,R.id.statement_title,"field 'title'",TextView.class);
    }

    @CallSuper
    @Override
    public void unbind()
    {
        AccountStatementsAdapter.AccountInformationHolder target=this.target;
        if(target==null)throw new IllegalStateException("Bindings already cleared.");
        this.target=null;
        target.title=null;
    }
}
