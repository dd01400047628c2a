/*
 * Hosts four tabs, each with its own stack of screens, and shows the top of the current stack in
 * realtabcontent. seleccionarTab saves the title of the tab being left, restores the one for the
 * tab being entered, clears the shared header and shows that tab's top screen, or creates its root
 * on the first visit. Screens reach the header views and pushFragments through the activity, and
 * Back either goes to the top screen, pops the stack or falls to the platform default. Activity
 * and permission results go on to whatever object has been put in RB.
 */
package com.renrirex.modulomasagrovet;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.modulomasagrovet.util.BaseFragment;

import java.util.HashMap;
import java.util.Stack;

/**
 * Host of the four tabs. Each tab keeps its own stack of screens; the header bar is shared and
 * every screen sets it up for itself. A tab switch or Back clears the header buttons, and a tab
 * that comes back shows the title it showed last.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	/**
	 * Public so that screens can set the header up through their mActivity field, as MasActivity
	 * does.
	 */
	public TextView txtTitulo;
	public Button leftButtom, rightButtom, rightButtom2, btnGenerico;
	public ImageView ivDisclamer;
	/**
	 * Set from outside this class. While it is null, results only reach super.
	 */
	public BaseFragment.ResultBrige RB;

	/**
	 * Keyed by the literal names "Principal", "Favoritos", "Recientes" and "Mas". The last element
	 * of each stack is the screen that tab shows, and callers such as MasActivity must pass
	 * exactly these names.
	 */
	private HashMap<String, Stack<BaseFragment>> mStacks;
	/**
	 * Null until the first seleccionarTab call in onCreate.
	 */
	private String mCurrentTab;
	/**
	 * Holds the title each tab showed when it was left. A tab that has never been left has no
	 * entry, so get returns null for it.
	 */
	private HashMap<String, CharSequence> mTitulos = new HashMap<String, CharSequence>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		txtTitulo = (TextView) findViewById(R.id.txtTitulo);
		leftButtom = (Button) findViewById(R.id.leftButtom);
		rightButtom = (Button) findViewById(R.id.rightButtom);
		rightButtom2 = (Button) findViewById(R.id.rightButtom2);
		btnGenerico = (Button) findViewById(R.id.btnGenerico);
		ivDisclamer = (ImageView) findViewById(R.id.ivDisclamer);

		mStacks = new HashMap<String, Stack<BaseFragment>>();
		mStacks.put("Principal", new Stack<BaseFragment>());
		mStacks.put("Favoritos", new Stack<BaseFragment>());
		mStacks.put("Recientes", new Stack<BaseFragment>());
		mStacks.put("Mas", new Stack<BaseFragment>());

		findViewById(R.id.tabPrincipal).setOnClickListener(this);
		findViewById(R.id.tabFavoritos).setOnClickListener(this);
		findViewById(R.id.tabRecientes).setOnClickListener(this);
		findViewById(R.id.tabMas).setOnClickListener(this);

		// mCurrentTab is still null here, so this call files the current title under a null key,
		// which HashMap accepts.
		seleccionarTab("Principal");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tabPrincipal:
			seleccionarTab("Principal");
			break;
		case R.id.tabFavoritos:
			seleccionarTab("Favoritos");
			break;
		case R.id.tabRecientes:
			seleccionarTab("Recientes");
			break;
		case R.id.tabMas:
			seleccionarTab("Mas");
			break;
		}
	}

	/**
	 * Shows the tab's top screen as it was left, or its root the first time.
	 */
	private void seleccionarTab(String tab) {
		// This has to run before mCurrentTab changes, so that the text is stored under the tab
		// being left and not the one being entered.
		mTitulos.put(mCurrentTab, txtTitulo.getText());
		txtTitulo.setText(mTitulos.get(tab));
		// Runs before the transaction, and commit applies it later, so the new screen sets its
		// header buttons after they are cleared and its setup is not wiped.
		limpiarCabecera();
		mCurrentTab = tab;
		findViewById(R.id.tabPrincipal).setSelected(tab.equals("Principal"));
		findViewById(R.id.tabFavoritos).setSelected(tab.equals("Favoritos"));
		findViewById(R.id.tabRecientes).setSelected(tab.equals("Recientes"));
		findViewById(R.id.tabMas).setSelected(tab.equals("Mas"));
		Stack<BaseFragment> pila = mStacks.get(tab);
		// On the first visit the tab gets its root screen, pushed. After that the top is shown
		// again with shouldAdd false, because pushing it would put the same screen on the stack
		// twice.
		if (pila.isEmpty()) {
			if (tab.equals("Principal")) {
				pushFragments(tab, new PrincipalActivity(), false, true);
			} else if (tab.equals("Favoritos")) {
				pushFragments(tab, new FavoritoActivity(), false, true);
			} else if (tab.equals("Recientes")) {
				pushFragments(tab, new RecienteActivity(), false, true);
			} else {
				pushFragments(tab, new MasActivity(), false, true);
			}
		} else {
			pushFragments(tab, pila.lastElement(), false, false);
		}
	}

	public void pushFragments(String tab, BaseFragment fragment, boolean shouldAnimate, boolean shouldAdd) {
		if (shouldAdd) {
			// Only new screens are pushed, so the stack order matches the order in which the user
			// went forward.
			mStacks.get(tab).push(fragment);
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if (shouldAnimate) {
			ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
		}
		// replace removes whatever is in the container, so one screen is attached at a time; the
		// screens of other tabs live on only as stack entries.
		ft.replace(R.id.realtabcontent, fragment);
		ft.commit();
	}

	private void popFragments() {
		Stack<BaseFragment> pila = mStacks.get(mCurrentTab);
		// Needs at least two entries, so that one is left to show. onBackPressed only calls this
		// after ruling out a stack of one.
		pila.pop();
		limpiarCabecera();
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.realtabcontent, pila.lastElement());
		ft.commit();
	}

	/**
	 * Hides the header buttons and drops their listeners; the screen shown next sets its own.
	 */
	private void limpiarCabecera() {
		for (View v : new View[] { leftButtom, rightButtom, rightButtom2, btnGenerico, ivDisclamer }) {
			v.setVisibility(View.GONE);
			v.setOnClickListener(null);
		}
	}

	@Override
	public void onBackPressed() {
		Stack<BaseFragment> pila = mStacks.get(mCurrentTab);
		// The top screen gets first chance at Back; a true result means it handled Back itself.
		if (pila.lastElement().onBackPressed()) {
			return;
		}
		// With only the tab's root left, Back gets the platform's default handling.
		if (pila.size() == 1) {
			super.onBackPressed();
			return;
		}
		popFragments();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RB != null) {
			RB.onMyActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (RB != null) {
			RB.onMYRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}
