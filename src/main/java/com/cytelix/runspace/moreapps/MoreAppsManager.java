/*
 * Builds the lists of promoted apps and bundle pages from two parsed plist arrays when
 * constructed, and counts how many of each are marked new. An entry counts as new only if its
 * is_new value is 1 and UtilsMoreAppsAlerts has no saved flag under its name. The saved flags
 * override the remote marking. The parse methods set the counts as a side effect, so the counts
 * match only the lists built in the constructor. Context is assigned before parsing because both
 * parsers read alerts through it.
 */
package com.cytelix.runspace.moreapps;

import android.content.Context;

import com.cytelix.subscription.plistparser.Array;
import com.cytelix.subscription.plistparser.Dict;

import java.util.ArrayList;

public class MoreAppsManager {
	private ArrayList<App> apps;
	private int newAppsCount=0;
	private ArrayList<BundlePage> bundlePages;
	private int newPagesCount=0;
	private Context context;
	
	public MoreAppsManager(Context context, Array plist_apps, Array plist_bundles){
		// With a null context getAlert returns false, so no entry's new marking is cleared.
		this.context=context;
		apps=parseApps(plist_apps);
		bundlePages=parseBundlePages(plist_bundles);
	}

	/**
	 * Each element is cast to Dict, so any other element type throws ClassCastException and
	 * construction fails.
	 */
	private ArrayList<App> parseApps(Array apps) {
		ArrayList<App> res = new ArrayList<App>();
		
		int newApps_count=0;
		
		for(int i=0; i< apps.size(); i++){
			
			
			App app=new App();
			app.setName(((Dict)apps.get(i)).getConfiguration("name").getValue());
			app.setUrl(((Dict)apps.get(i)).getConfiguration("url").getValue());
			app.setImage(((Dict)apps.get(i)).getConfiguration("icon").getValue());
			String panelImage= ((Dict)apps.get(i)).getConfiguration("banner568").getValue();
		
			// The alert is looked up by app name, so a saved flag forces the app to not-new
			// whatever is_new says.
			boolean alert=UtilsMoreAppsAlerts.getAlert(context, app.getName());
			if(alert){
				app.setNew(false);
			}else{
				// Only exactly 1 means new; 0, 2 or any other integer gives false.
				app.setNew(((Dict)apps.get(i)).getConfigurationInteger("is_new").getValue()==1?true:false);
			}
			
			if(app.isNew()){
				newApps_count++;
			}
			
			
			app.setPanelImage(panelImage);
			
			
			
			res.add(app);
		
		}
		
		// Example: three apps with is_new 1, 0, 1, where the first has a saved alert, leave
		// newAppsCount at 1.
		this.newAppsCount = newApps_count;
		return res;
	}
	
	/**
	 * Every bundle Dict must carry a buttons array of Dicts. Buttons keep their plist order in the
	 * page.
	 */
	private ArrayList<BundlePage> parseBundlePages(Array bundles) {
		ArrayList<BundlePage> res = new ArrayList<BundlePage>();
		int newPages_count=0;
		for(int i = 0; i < bundles.size(); i++ ){
			Dict bundle = (Dict)bundles.get(i);
			
			String name = bundle.getConfiguration("name").getValue();
			int isNew= bundle.getConfigurationInteger("is_new").getValue();
			String iconUrl = bundle.getConfiguration("iconUrl").getValue();
			String backgroundUrl =bundle.getConfiguration("backgroundUrl").getValue();
			Array buttons = bundle.getConfigurationArray("buttons");
			
			ArrayList<BundleButton> buttons_array=new ArrayList<BundleButton>();
			for(int x=0;x<buttons.size();x++){
				
				Dict button=(Dict)buttons.get(x);
				
				String name_b= button.getConfiguration("name").getValue();
				int posX= button.getConfigurationInteger("posX").getValue();
				int posY= button.getConfigurationInteger("posY").getValue();
				int width= button.getConfigurationInteger("width").getValue();
				int height= button.getConfigurationInteger("height").getValue();
				String imageUrl = button.getConfiguration("imageUrl").getValue();
				String linkUrl = button.getConfiguration("linkUrl").getValue();
				
				// The constructor takes name, imageUrl and linkUrl before the four geometry
				// integers, which is a different order from the reads above.
				BundleButton buttondata=new BundleButton(name_b, imageUrl, linkUrl, posX, posY, width, height);
				
				
				buttons_array.add(buttondata);
				
				
			}
			
			
			boolean new_bundle = false;
			// This uses the same name-keyed store as apps, so an app and a bundle with the same
			// name share one flag.
			boolean alert=UtilsMoreAppsAlerts.getAlert(context, name);
			if(alert){
				new_bundle = false;
			}else{
				new_bundle = (isNew==1);
			}
			if(new_bundle){
				newPages_count++;
			}
			BundlePage bundlePage = new BundlePage(name, iconUrl, backgroundUrl, buttons_array, new_bundle);
			res.add(bundlePage);

		}
		this.newPagesCount = newPages_count;
		return res;
	}
	
	
	public ArrayList<App> getApps() {
		return apps;
	}

	/**
	 * None of the setters recount, so after replacing a list the matching count must be set
	 * separately.
	 */
	public void setApps(ArrayList<App> apps) {
		this.apps = apps;
	}

	public int getNewAppsCount() {
		return newAppsCount;
	}
	
	public void setNewAppsCount(int newAppsCount) {
		this.newAppsCount = newAppsCount;
	}
	
	public ArrayList<BundlePage> getBundlePages() {
		return bundlePages;
	}

	public void setBundlePages(ArrayList<BundlePage> bundlePages) {
		this.bundlePages = bundlePages;
	}

	public int getNewPagesCount() {
		return newPagesCount;
	}

	public void setNewPagesCount(int newPagesCount) {
		this.newPagesCount = newPagesCount;
	}
	
	
}
