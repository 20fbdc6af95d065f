/*
 * Builds one picker page from its page index. newInstance stores the index in the arguments, and
 * onCreateView uses it to choose, from three parallel tables, the frame array, the status text and
 * the extra name. The grid shows two thumbnails per row, and a tap starts the editor with the
 * status and the tapped position, which is also the frame's index in the page's array.
 */
package com.daltevo.photocollage.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltevo.photocollage.R;
import com.daltevo.photocollage.activities.Editor_Activity;
import com.daltevo.photocollage.adapters.FrameThumbAdapter;
import com.daltevo.photocollage.listeners.ItemClickCallback;
import com.daltevo.photocollage.listeners.RecyclerItemClickListener;

/**
 * A frame picker page: the 8 frames of one collage type. A tap opens the editor on that frame.
 */
public class FramesFragment extends Fragment {
    /**
     * The page is read back from the arguments because, unlike a constructor field, they survive
     * when the system recreates the fragment.
     */
    private static final String PAGE = "page";
    // Indexed by page: the "status" value, the extra that carries the frame, and the frames shown.
    private static final int[] STATUS_IDS = {R.string.double_fragment, R.string.triple, R.string.quadruple};
    private static final String[] POSITION_KEYS = {"double_position", "triple_position", "quadruple_position"};
    /**
     * All three tables must keep the same order and length: page 1, for example, sends the triple
     * status with a triple_position extra and shows tripleFrameIds.
     */
    private static final int[][] FRAME_IDS = {Editor_Activity.doubleFrameIds, Editor_Activity.tripleFrameIds,
            Editor_Activity.quadFrameIds};

    public static FramesFragment newInstance(int page) {
        FramesFragment fragment = new FramesFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page must be 0, 1 or 2, since it indexes the three tables directly.
        final int page = getArguments().getInt(PAGE);
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_frames, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter keeps the array's order, so a grid position equals the frame index sent on
        // tap.
        recyclerView.setAdapter(new FrameThumbAdapter(getActivity(), FRAME_IDS[page]));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new ItemClickCallback() {
            @Override
            public void onClick(View view, int position) {
                Intent intent = new Intent(getActivity(), Editor_Activity.class);
                // Resolves the status resource to its text in the current locale, and the editor
                // receives that text, not the resource id.
                intent.putExtra("status", getString(STATUS_IDS[page]));
                intent.putExtra(POSITION_KEYS[page], position);
                // On the triple page a tap on the third thumbnail sends triple_position 2, which
                // the editor opens as its third triple frame.
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
                // not used
            }
        }));
        return recyclerView;
    }
}
