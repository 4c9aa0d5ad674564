package com.almenix.nfxcomp.rotatingpicture.module;

import com.almenix.nfc.api.DAssetManager;
import com.almenix.nfc.api.DDrawPicture;
import com.almenix.nfc.api.DImage;
import com.almenix.nfc.api.DLayout;
import com.almenix.nfc.api.DMessageBox;
import com.almenix.nfc.api.DNode;
import com.almenix.nfc.api.DRect;
import com.almenix.nfc.api.DSite;
import com.almenix.nfc.api.DSize;
import com.almenix.nfc.api.DStyle;
import com.almenix.nfxcomp.rotatingpicture.bean.ListBean;
import com.almenix.nfxcomp.rotatingpicture.ui.RotatingPictureDialog;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;

import rotatingpicture.ModuleBase;
import rotatingpicture.ResourceStrings;
import rotatingpicture.HtmlTemplate;
import rotatingpicture.UrlUtil;
import rotatingpicture.BeanFactory;
import rotatingpicture.AssetResolver;
import rotatingpicture.AppContext;

public class RotatingPicture extends ModuleBase {

  public static final long serialVersionUID = 1106643361490686576L;

  public RotatingPicture() {
    //set our name
    super(null);
    setName("Rotating Picture");
    this.settings = BeanFactory.create(this.getResources());
    assetIds = new ArrayList();
  }

  public final ResourceStrings getResources() {
    if (resources == null) {
      resources = new ResourceStrings("com.almenix.nfxcomp.rotatingpicture.RotatingPicture");
    }
    return resources;
  }

  public final String getIconPath() {
    return AssetResolver.iconPath("rotatingpicture.icon", this.getNFXCodeBase(), getResources());
  }

  public final String getXmlTagName() {
    return getResources().getString("ROTATINGPICTURE.XMLTAGNAME");
  }

  /** standard method
   */
  public final String onInstall(DAssetManager assets, String siteFolder) {
    //let parent do its stuff first
    super.onInstall(assets, siteFolder);
    return "Rotating Picture";
  }

  public final void onDrop(DLayout layout, DRect rect, int spotType) {
    //let parent do its stuff first
    super.onDrop(layout, rect, spotType);
  }

  public final void onReset() {
    //do nothing
  }

  /** The text as it goes between the double quotes of a script string. */
  private static String jsString(String text) {
    return String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"");
  }

  /**
   * Finds the asset location of the site node whose asset id equals assetId, rebuilding the node
   * list first.
   */
  private final String resolveAssetLocation( int assetId ,DAssetManager assets, int relativeAssetPath)
  {

    //rebuild the list of site nodes
    collectNodesRoot();
    // If no node matches, or assetId is 0, fileName stays empty and the home page location is
    // returned instead.
    String fileName = "";
    if (assetId !=0) {
    Object[] o = nodes.toArray();
    for (int x = 0; x < o.length; x++) {
       try
          {
            // AddAsset is called on every node to learn its id, so a lookup registers each node as
            // an asset.
            int nodeAssetId = assets.AddAsset((DNode) o[x]); //asset id of the node
            if (nodeAssetId == assetId) {
              return assets.GetAssetLocation(nodeAssetId, relativeAssetPath);
            }
          }
          catch (Exception e)
          {
            // A failing node only shows a warning; the search goes on with the next node.
            new DMessageBox().Warning("Error");
          }
        }
    }
        //
        // Did not find asset then add Home Page
        //
    if ( assetId == 0 || fileName.equals(""))
    {
        DNode selectedNode = new DNode();
        selectedNode = selectedNode.getHomeNode();
        try
        {
        fileName = assets.GetAssetLocation(assets.AddAsset(selectedNode),relativeAssetPath);
        }
        catch (Exception e)
        {
            new DMessageBox().Warning("Error");
        }
    }

    return  fileName;
  }
  


  /** Writes the JavaScript version of the rotating picture.
   *
   * @param assets     asset manager used to resolve linked pages
   * @param outputType     output type passed to the asset manager
   */
  private final void writeScriptHtml(DAssetManager assets, int outputType) {
    // Builds the whole JavaScript block as one string that replaces the image tag written for this
    // object.
    String pureHtml = "";

    //inner size of image space on page: 
    DDrawPicture pic = getDrawPicture();

    DRect rect=  pic.getObjectRect();
    // The rotating area is the object's rectangle, for example left 10 and right 110 give a width
    // of 100.
    int picWidth=rect.getRight()-rect.getLeft();
    int picHeight=rect.getBottom()-rect.getTop();

    // NOTE: we are *not* writing the image itself; we are using Javascript to dynamically load the series of images.
    // That is why Fusion's own IMG tag for this object is commented out and our own HTML is written instead.
    pureHtml += "\r\n<script type=\"text/javascript\"> \r\n  var var_" + this.objectId + " = new RotatingPicture(); " + "\r\n" + " var_" + this.objectId + ".init(\"" + this.objectId + "\"," + picWidth + "," + picHeight + "," + ((settings.pauseTime*1000)) + "," + settings.randomize + "," + settings.scale + ");" + "\r\n";

    //write JavaScript 'pic' entries here. 
    int _index=0;
    ImageElement elem;
    
    // Only elements with a positive asset id are written, so the Pics indices stay dense from 0
    // even if some are skipped.
    for (java.util.Iterator it= settings.elements.iterator(); it.hasNext(); ) {
      elem=(ImageElement) it.next();
      if(elem.assetId>0){
        String _nodeurl=null;
        if(elem.linkType==0){//node!
          
          // For node links the link string must hold a decimal asset id, or Integer.valueOf
          // throws.
          _nodeurl=resolveAssetLocation(Integer.valueOf(elem.link).intValue(),assets,outputType);
          
        }
        else{
          _nodeurl=elem.link;
        }
        
        //location of the image
        String _file=assetManager.GetAssetLocation(elem.assetId,outputType);
        
        // The file, link and alt text are inserted between double quotes, their quotes and
        // backslashes escaped.
        pureHtml += "var_" + this.objectId + ".Pics[" + Integer.toString(_index) + "] = new Picture(\"" + jsString(_file) + "\",\"" + jsString(_nodeurl) + "\",\"" + jsString(elem.altText) + "\");" + "\r\n";
        _index++;
      }
    }
    //add closing script tag
    pureHtml += "</script>\r\n";
    
    //write the "layer" tag
    String[] pageArgs = collectPageArgs(assetManager, outputType);
    
    // Using DIV to write the HTML.
    String layerTag = HtmlTemplate.format( getResources().getString("html.rotatingpicture.div"), pageArgs);
    pureHtml += layerTag;
    
    // Include the Show Script.
    pureHtml += HtmlTemplate.format( getResources().getString("html.rotatingpicture.showscript"), pageArgs);
    // The animate script is added only when changePicture is set.
    if(settings.changePicture){//include optional Roll script...
      pureHtml += HtmlTemplate.format( getResources().getString("html.rotatingpicture.animatescript"), pageArgs);
    }
    //tell Fusion to not write the IMG tag, but our comment/script instead
    setHtmlBeforeImage("<!-- Comment out Fusion's HTML IMG tag");
    // The text before the image opens an HTML comment and this text closes it, so the publisher's
    // own IMG tag is hidden and our markup follows.
    setHtmlAfterImage("--> " + pureHtml);
    
    //set up the function call in the head...
    String headstuff = HtmlTemplate.format( getResources().getString("html.rotatingpicture.head"), pageArgs);
    page.setBetweenHeadTagsHTML(headstuff );
    
    //let Fusion add the two script files
    int _assetId=assetManager.AddAsset(this.getNFXCodeBase() + File.separator + "js" + File.separator + "interval_handle.js","SubDir","scripts");
    // The script asset ids are kept so onFinalize can remove them again.
    this.assetIds.add(new Integer(_assetId));
    _assetId=assetManager.AddAsset(this.getNFXCodeBase() + File.separator + "js" + File.separator + "rotating_picture.js","SubDir","scripts");
    this.assetIds.add(new Integer(_assetId));
    
  }

  /**
   * Builds the applet tag with its params in place of the image tag; used when publishMode is 1.
   */
  private final void writeAppletHtml(DAssetManager assets, int outputType) {
     String pureHtml = "";

    DDrawPicture pic = getDrawPicture();
    DRect rect=  pic.getObjectRect();
    int picWidth=rect.getRight()-rect.getLeft();
    int picHeight=rect.getBottom()-rect.getTop();



    // The applet class is loaded from the Applet subfolder below the encoded code base URL.
    pureHtml += "\r\n<applet id=\"RP" + objectId + "\" name=\"RP" + objectId + "\" CODE=\"RotatingPicture.class\"  codebase=\"" + UrlUtil.encode(AssetResolver.codeBaseUrl(assets,outputType)) + "Applet/\" alt=\"Rotating Picture\" title=\"Rotating Picture\" height=" + picHeight + " width=" + picWidth + ">" + "\r\n";

    // Get the background image location.
    DLayout currentLayout =  getDrawPicture().getLayout();
    DSite currentSite =  currentLayout.getSite();
    DStyle currentStyle = currentSite.getCurrentStyle();
    // Background style 0 on the layout means use the site style; 1 is a color, 2 is an image,
    // mirrored at the style level.
    int layoutBackgroundStyle =  currentLayout.getBackgroundStyle();
    String bgimageLocation = null;
    if (layoutBackgroundStyle == 0)
    {
      int styleBackgroundStyle =  currentStyle.getBackgroundStyle();

      if   (styleBackgroundStyle  == 1 )
      {
        pureHtml += "<param name=\"BackgroundColor\" value=\"" + Integer.toString(currentStyle.getBackgroundColor()) + "\">" + "\r\n";
      }
      else if ( styleBackgroundStyle == 2)
      {
        bgimageLocation = assets.GetAssetRelativeLocation(assets.AddAsset(currentStyle.getBackgroundImage(), "Image", ""),outputType);
        pureHtml += "<param name=\"BackgroundImage\" value=\"" + bgimageLocation + "\">" + "\r\n";
      }
    }
    else if (layoutBackgroundStyle == 1 )
    {
      pureHtml += "<param name=\"BackgroundColor\" value=\"" + Integer.toString(currentLayout.getBackgroundColor()) + "\">" + "\r\n";
    }
    else if (layoutBackgroundStyle == 2 )
    {
      bgimageLocation = assets.GetAssetRelativeLocation(assets.AddAsset(currentLayout.getBackgroundImage(), "Image", ""),outputType);
      pureHtml += "<param name=\"BackgroundImage\" value=\"" + bgimageLocation + "\">" + "\r\n";
    }
    // Set applet Variables.
    pureHtml += "<param name=\"Pause Time\" value=\"" + settings.pauseTime + "\">" + "\r\n";
    pureHtml += "<param name=\"Change Picture\" value=\"" + settings.changePicture + "\">" + "\r\n";
    pureHtml += "<param name=\"Randomize\" value=\"" + settings.randomize + "\">" + "\r\n";
    pureHtml += "<param name=\"Scale\" value=\"" + settings.scale + "\">" + "\r\n";
    pureHtml += "<param name=\"Image Width\" value=\"" + picWidth + "\">" + "\r\n";
    pureHtml += "<param name=\"Image Height\" value=\"" + picHeight + "\">" + "\r\n";
    pureHtml += "<param name=\"X Position\" value=\"" + rect.getLeft() + "\">" + "\r\n";
    pureHtml += "<param name=\"Y Position\" value=\"" + rect.getTop() + "\">" + "\r\n";
    
    //Set the image variables.
    int _index=0;
    ImageElement elem;

    for (java.util.Iterator it= settings.elements.iterator(); it.hasNext(); ) {
      elem=(ImageElement) it.next();
      // Images are numbered from 1 here, and only elements with a positive asset id count.
      if(elem.assetId>0){
        _index=_index+1;
        pureHtml += "<param name=\"Image " + Integer.toString(_index) + "\" value=\"" + assetManager.GetAssetLocation(elem.assetId,outputType) + "\">" + "\r\n";
        pureHtml += "<param name=\"AltTag for Image " + Integer.toString(_index) + "\" value=\"" + elem.altText.replace("\"", "&quot;") + "\">" + "\r\n";
        // Link types other than 0 and 1 get no URL param.
        if (elem.linkType==0) //Node
        {
          pureHtml += "<param name=\"URL for Image " + Integer.toString(_index) + "\" value=\"" + resolveAssetLocation(Integer.valueOf(elem.link).intValue(), assets, outputType) + "\">" + "\r\n";
        }
        else if (elem.linkType==1) //External URL.
        {
          pureHtml += "<param name=\"URL for Image " + Integer.toString(_index) + "\" value=\"" + elem.link.replace("\"", "&quot;") + "\">" + "\r\n";
        }        
      }
    }
    //need the total number of images
    pureHtml += "<param name=\"Number of Images\" value=\"" + _index + "\">" + "\r\n";

    //finalize applet
    pureHtml += "</applet>\r\n";
    
    //tell Fusion to not write the IMG tag, but our comment/script instead
    setHtmlBeforeImage("<!-- Comment out Fusion's HTML IMG tag");
    // Hides the publisher's IMG tag inside a comment, then appends the applet markup.
    setHtmlAfterImage("--> " + pureHtml);


     //let Fusion add the applet class file
    String _file=this.getNFXCodeBase() + File.separator + "RotatingPicture.class";
    // The class file is added as an asset so it is copied into the Applet subfolder, and recorded
    // for removal in onFinalize.
    int _assetId=assetManager.AddAsset(_file,"SubDir","Applet");
    this.assetIds.add(new Integer(_assetId));
  }
   /** standard method.
   * Writes the applet or the JavaScript version, depending on the publish mode.
   *
   * @param assets     asset manager used to resolve linked pages
   * @param outputType     output type passed to the asset manager
   */
  public final void onPublish(DAssetManager assets, int outputType) {
    //job for parent
    super.onPublish(assets, outputType);

    // Get the user selected mode.
    if (settings.publishMode == 1 )
      writeAppletHtml(assets,outputType);
    else
      writeScriptHtml(assets,outputType);
  }

  /** standard method.
   */
  public final void onPrepare(DAssetManager assets, int outputType) {
    //nothing to do here
  }

  /** standard method editSettings. Called when module is double-clicked
   * or its contexmenu brought up.
   * Returns true if the user makes changes, false if not, and "cancels"
   * out.
   */
  public final boolean editSettings() {
    //Set stretch to scale the image when page is previewed.
    getDrawPicture().setStretch(1);
    //Get the resources.
    AppContext.resources = getResources();
    // Rebuilds the site page list handed to the dialog.
    collectNodesRoot();
   
    ListBean origBean  = null;
      try {
         // The dialog edits a copy so cancelling leaves the current settings untouched.
         origBean = (ListBean)settings.clone();
      } catch (Throwable e) {
         e.printStackTrace();
         return false;
      }

    RotatingPictureDialog rpd =  new RotatingPictureDialog(new JFrame(), getResources().getString("LABEL.ROTATINGPICTURE.INSPECTOR.NAME"), origBean,sitePages);
    //  Show the dialogBox; a result of -1 means cancel.
    int  res = rpd.showDialog();
      
    //
    // Let's cleanup.
    //
    // Get the collection of asset ids associated with the original list bean 
    // and new list bean.
    HashSet originalAssets    = new HashSet();
    HashSet updateAssets      = new HashSet();
    //
    // Will get the assets Ids of orignal list bean
    // With res not -1 this gives the current settings; on cancel it gives the dialog's edited
    // bean.
    ListBean originalListBean = res != -1 ?  this.settings : rpd.getListBean();
    //
    if ( originalListBean != null &&  originalListBean.elements != null)
    {
       for( java.util.Iterator it= originalListBean.elements.iterator(); it.hasNext(); ) {
          ImageElement element = (ImageElement) it.next();
          originalAssets.add(new Integer(element.assetId));
        }
    }
    //
    // Copy the assetIds and compare the sets, removing the ids that are no longer used.
    // This will take care of the assets that were added and canceled.
    //
    // On cancel this gives the current settings, on accept the dialog's bean, so in both cases the
    // second set holds the ids to keep.
    ListBean updatedListBean  = res == -1 ? this.settings : rpd.getListBean();
    if ( updatedListBean != null &&  updatedListBean.elements != null)
    {
       for( java.util.Iterator it= updatedListBean.elements.iterator(); it.hasNext(); ) {
          ImageElement element = (ImageElement) it.next();
          updateAssets.add(new Integer(element.assetId));
        }
    }

    //
    // If cancel , just update the assets.
    if (res == -1)
    {
       //
       // Cleanup assets.
       for (Integer originalAsset : (HashSet<Integer>)originalAssets) {
          System.err.println("Garbage asset: " + AppContext.assetManager.GetAssetLocation(originalAsset.intValue(),1));
       }
       for (Integer updatedAsset : (HashSet<Integer>)updateAssets) {
          System.err.println("Good asset: " + AppContext.assetManager.GetAssetLocation(updatedAsset.intValue(),1));
       }
       // Any asset id found only in the discarded bean is removed from the asset manager.
       for (Integer originalAsset : (HashSet<Integer>)originalAssets) {
          if (!updateAssets.contains(originalAsset)) {
             System.err.println("Removing asset: "  + AppContext.assetManager.GetAssetLocation(originalAsset.intValue(),1) );
             AppContext.assetManager.RemoveAsset(originalAsset);
          }
       }
        // Cancel returns false after cleanup, leaving the settings unchanged.
        return false;
    }
    //
    // Get the final values of results panels  from  Dialog and display them in the
    // main panel.
    //
    DDrawPicture pic = getDrawPicture();
    boolean prevScale = this.settings.scale;
    this.settings = rpd.getListBean();
    // Without scaling the picture is reset and resized to the largest image.
    if(!this.settings.scale){//set back to stretch
      pic.SetSize(50,50);
      pic.SetStyle(1,1);
      this.updateSize();
    }
    else if(!prevScale){//now scale...
      pic.SetSize(50,50);
      pic.SetStyle(1,0); 
    }

    //
// Cleanup assets.
       for (Integer originalAsset : (HashSet<Integer>)originalAssets) {
          System.err.println("Garbage asset: " + AppContext.assetManager.GetAssetLocation(originalAsset.intValue(),1));
       }
       for (Integer updatedAsset : (HashSet<Integer>)updateAssets) {
          System.err.println("Good asset: " + AppContext.assetManager.GetAssetLocation(updatedAsset.intValue(),1));
       }
       for (Integer originalAsset : (HashSet<Integer>)originalAssets) {
          if (!updateAssets.contains(originalAsset)) {
             System.err.println("Removing asset: "  + AppContext.assetManager.GetAssetLocation(originalAsset.intValue(),1) );
             AppContext.assetManager.RemoveAsset(originalAsset);
          }
       }


    // Any result other than -1 counts as a change.
    if (res != -1) return true;
    return false;
  }

  /** utility
   */
  public final void updateSize() {
    // Grows maxWidth and maxHeight to the largest image so all images fit one box; the maxima are
    // kept between calls and never shrink.
    Iterator it= settings.elements.iterator();
    ImageElement elem;
     //set size
     DImage _img=new DImage();
     int _index=0;
    while(it.hasNext()) {
        elem=(ImageElement) it.next();
         if(elem.assetId>0){
       _img.setImageFile(assetManager.GetAssetLocation(elem.assetId,1));
       DSize _size=_img.getSize();
        int _h=_size.getHeight();
       // Determine the maximum height, so that all the images will fit to the same size box.

       if(_h>this.maxHeight)
        this.maxHeight=_h;
        int _w=_size.getWidth();
        if(_w>this.maxWidth)
        this.maxWidth=_w;
      }
    }
    //
    if(this.maxWidth>0 && this.maxHeight>0){
       // The size is set only once at least one image gave a positive width and height.
       getDrawPicture().SetSize(maxWidth,maxHeight);
     }
  }

  public final void onFinalize() {
    super.onFinalize();
    // Removes the script or applet assets recorded while publishing.
    if(this.assetIds!=null){
      java.util.Iterator iterator =  this.assetIds.iterator();
      int assetId;
      while(iterator.hasNext()){
        assetId = ((Integer)iterator.next()).intValue();
        this.assetManager.RemoveAsset(assetId);
      }
    }

    ImageElement elem;

      //delete image elements that were added...
      for (java.util.Iterator it= settings.elements.iterator(); it.hasNext(); ) {
        elem=(ImageElement) it.next();
        // Also removes every image asset the elements refer to.
        if(elem.assetId!=0)
          assetManager.RemoveAsset(elem.assetId);
      }

  }


   /**
    * Versioned stream layout; readObject must read these four values in the same order.
    */
   private void writeObject(ObjectOutputStream out) throws IOException
   {
      //version
      out.writeShort(1);
      //attributes
      out.writeObject(this.assetIds);
      out.writeObject(settings);
      out.writeInt(this.maxWidth);
      out.writeInt(this.maxHeight);

   }
   private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
   {
      short version = in.readShort();
      // A stream below version 1 leaves all four fields at their defaults, including null
      // settings.
      if (version >= 1)
      {
        this.assetIds = (ArrayList)in.readObject();
        this.settings = (ListBean)in.readObject();
        this.maxWidth = in.readInt();
        this.maxHeight = in.readInt();
      }
   }
  private final void collectNodesRoot()
  {
    // Both collections are replaced, so each call rebuilds them from the home node.
    sitePages = new Vector();
    nodes = new Vector();
    DNode rootNode   = new DNode();
    rootNode         = rootNode.getHomeNode();
    //
    collectNodes(rootNode);
 }
  private final void collectNodes( DNode selectedNode)
  {

     // Each visited node is registered as an asset to get the id shown in the page list.
     int assetId          = assetManager.AddAsset(selectedNode);
     String nodeName      = selectedNode.getNodeName();
     sitePages.add( new SitePage(String.valueOf(pageCounter), nodeName,assetId));
     // pageCounter is never reset, so it keeps counting across rebuilds.
     pageCounter++;
     nodes.add(selectedNode);
     int  noChildren = selectedNode.getNumberOfChildren();
     if ( noChildren == 0)// No Children
     {
       return;
     }
     else
     {
         DNode firstChildNode = selectedNode.getFirstChildNode();
         collectNodes( firstChildNode);
         // The first child is visited before the loop, and the loop then steps to up to noChildren
         // more siblings; a null sibling is skipped.
         for (int i=0; i < noChildren;i++)
         {
              firstChildNode =  firstChildNode.getNextSiblingNode();
              if (firstChildNode != null)
              collectNodes( firstChildNode);
          }
       }
  }


   //data
   private List assetIds;
   private int maxWidth=0;
   private int maxHeight=0;
   private ListBean settings;
   private Collection sitePages;
   private Collection nodes;
   private int pageCounter = 0;

}
