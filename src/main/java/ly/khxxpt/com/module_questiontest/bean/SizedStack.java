/*
 * Bounded LIFO stack over a LinkedList whose first element is the top; pushing onto a full stack
 * evicts the oldest element.
 */
package ly.khxxpt.com.module_questiontest.bean;

import java.util.LinkedList;

public class SizedStack<E> {
    int ability;
    LinkedList<E> mList;
    public SizedStack(int Ability){
        mList=new LinkedList<E>();
        ability=Ability;
    }

    public E push(E element){
        E temp=null;
        // For example, with capacity 2 the list holds [B, A]; pushing C removes A, leaves [C, B]
        // and returns A.
        if(mList.size()==ability){
            temp=mList.removeLast();
            mList.addFirst(element);

        }else{
            mList.addFirst(element);
        }
        return temp;

    }
    public int getSize(){
        return mList.size();
    }
    public E getTop(){
        return mList.getFirst();
    }
    public E get(int index){
        return mList.get(index);
    }
    public E pop(){
        // On an empty stack this, like getTop, throws NoSuchElementException, so callers check
        // isEmpty first.
        return mList.pop();
    }
    public void clear(){
        mList.clear();
    }
    public boolean isEmpty(){
        return mList.isEmpty();
    }
}
