/*
 * Keeps undo and redo history of drawn CustomPath strokes in bounded stacks. saveCache holds
 * strokes that can be undone, deleteCache holds strokes that can be redone, and allCache keeps up
 * to 100 of the saved strokes. save records a new stroke and drops the redo history. popSaves
 * moves the top stroke to the redo stack, and popDelete moves it back while keeping the rest of
 * the redo history. An optional listener is told when a stack may have become empty or non-empty.
 */
package ly.khxxpt.com.module_questiontest.bean;

public class PathCache {
    private SizedStack< CustomPath> saveCache;
    private SizedStack<CustomPath> deleteCache;
    private SizedStack<CustomPath> allCache;//保存了所有被画过的路径

    private StateChangeListener mListener;

    public PathCache(int capacity) {
        saveCache=new SizedStack<CustomPath>(capacity);
        deleteCache=new SizedStack<CustomPath>(capacity);
        allCache=new SizedStack<CustomPath>(100);
    }

    public PathCache(int capacity1,int capacity2){
        saveCache=new SizedStack<CustomPath>(capacity1);
        deleteCache=new SizedStack<CustomPath>(capacity2);
        allCache=new SizedStack<CustomPath>(100);
    }
    public void setStateChangeListener(StateChangeListener listener){
        mListener=listener;
    }

    public CustomPath save(CustomPath path){
        return save(path, true);
    }

    /**
     * Returns the stroke evicted from saveCache when it was full, or null. With clearRecoverCache
     * true the redo stack is emptied; with false, as used for a redo, the redo stack is kept.
     */
    private CustomPath save(CustomPath path, boolean clearRecoverCache){
        if(clearRecoverCache){
            deleteCache.clear();
            if(mListener!=null){
                mListener.onDeleteCacheStateChanged(true);
            }
        }
        // Sizes are checked before the push: this fires only when saveCache holds exactly one
        // stroke, or when a redo lands in an empty saveCache.
        if(saveCache.getSize()==1||!clearRecoverCache&&saveCache.isEmpty()){
            //能保存(还原)的最后一步
            if(mListener!=null){
                mListener.onSaveCacheStateChanged(false);
            }
        }else if(clearRecoverCache){
            if(mListener!=null){
                mListener.onDeleteCacheStateChanged(true);
            }
        }
        // Redone strokes are pushed here again. Past 100 entries the oldest is evicted, and
        // clearAll does not empty this stack.
        allCache.push(path);

        return saveCache.push(path);

    }
    public CustomPath popSaves(){
        if(saveCache.isEmpty()){
            return null;
        }else{
            CustomPath temp;
            temp=saveCache.pop();
            // Checked after the pop, so the listener reports empty when 0 or 1 stroke remains.
            if(saveCache.isEmpty()||saveCache.getSize()==1){
                //刚删除后已空或只为1
                if(mListener!=null) {
                    mListener.onSaveCacheStateChanged(true);
                }
            }

            if(temp!=null){
               pushToDeleteCache(temp);
            }
            // The caller gets a new CustomPath built from the popped stroke, while the popped
            // instance itself goes onto deleteCache.
            return new CustomPath(temp);

        }
    }
    public CustomPath popDelete(){
        if(deleteCache.isEmpty()){
            return null;
        }else{
            CustomPath temp;
            temp=deleteCache.pop();
            if(deleteCache.isEmpty()){
                if(mListener!=null){
                    mListener.onDeleteCacheStateChanged(true);
                }
            }
            //直接保存,不清空恢复缓存
            save(temp,false);
            return  new CustomPath(temp);
        }
    }

    public CustomPath getSaveTop(){
        return saveCache.isEmpty()?null:new CustomPath(saveCache.getTop());
    }
    public CustomPath getDeleteTop(){
        return deleteCache.isEmpty()?null:new CustomPath(deleteCache.getTop());
    }
    private CustomPath pushToDeleteCache(CustomPath path){
        if(deleteCache.isEmpty()){
            if(mListener!=null){
                mListener.onDeleteCacheStateChanged(false);
            }
        }
        return deleteCache.push(path);
    }
    /**
     * The listener is told only about stacks that were non-empty, and it is told before they are
     * cleared.
     */
    public void clearAll(){
        if(!deleteCache.isEmpty()){
            if(mListener!=null){
                mListener.onDeleteCacheStateChanged(true);
            }
        }

        if(!saveCache.isEmpty()){
            if(mListener!=null){
                mListener.onSaveCacheStateChanged(true);
            }
        }
        deleteCache.clear();
        saveCache.clear();
    }

    public interface StateChangeListener{
        void onSaveCacheStateChanged(boolean empty);
        void onDeleteCacheStateChanged(boolean empty);
    }

}
