/*
 * Opens the remote-control screen for one saved device, and is posted with a delay by the sliding
 * menu's item click listener. It reads the device at the stored position from the menu fragment's
 * shared devices list and marks that device's type as selected in IrDeviceManager. It then swaps
 * the main container to the fragment class chosen by the device's remote id. The position must
 * index a real device; the caller returns early for the footer row, so that row never reaches
 * here.
 */
package com.hzy.tvmao.view.fragment;

import com.hzy.tvmao.ActivityLauncher;
import com.hzy.tvmao.ir.IrDeviceManager;
import com.hzy.tvmao.ir.control.objects.Device;
import com.hzy.tvmao.utils.manager.FragmentHelper;
import com.seldeno.atiy.R;

class OpenDeviceRunnable implements Runnable {

    final RemoteItemClickListener clickListener;

    final int position;

    OpenDeviceRunnable(RemoteItemClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void run() {

        clickListener.fragment.remoteAdapter.notifyDataSetChanged();
        Device item = clickListener.fragment.devices.get(position);
        int type = item.getType();
        // The selection is recorded by the device's type value, not by its list position.
        IrDeviceManager.getInstance().selectDevice(type);
        // Each listed remote id maps to one fragment class. For example, remote id 52 opens
        // RemoteAcFragment and 51 opens AcNostateRemoteFragment.
        switch (item.getRemoteId()) {
            case 1:
                // Remote id 1 is the only case with two targets: the ActivityLauncher flag picks
                // StbRemoteFragment when it is on and RemoteStbFragment otherwise. Without the
                // inner break, control would also fall through to the StbRemoteFragment
                // replacement.
                if (!ActivityLauncher.useNewStbRemote()) {
                    FragmentHelper.getInstance().replaceFragmentSimple(
                            clickListener.fragment.getActivity(),
                            R.id.main_container, RemoteStbFragment.class);
                    break;
                }
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, StbRemoteFragment.class);
                break;
            case 2:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, RemoteTvFragment.class);
                break;
            case 3:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, BoxIrRemoteFragment.class);
                break;
            case 4:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, DvdRemoteFragment.class);
                break;
            case 6:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, RemoteProjectorFragment.class);
                break;
            case 7:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, AmplifierRemoteFragment.class);
                break;
            case 8:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, FanRemoteFragment.class);
                break;
            case 9:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, SlrCameraFragment.class);
                break;
            case 10:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, LightRemoteFragment.class);
                break;
            case 11:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, AirPurifierRemoteFragment.class);
                break;
            case 12:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, WaterHeaterRemoteFragment.class);
                break;
            case 51:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, AcNostateRemoteFragment.class);
                break;
            case 52:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, RemoteAcFragment.class);
                break;
            // Covers every remote id with no case above, such as 0, 5, 13 or negative values, and
            // shows the generic device fragment.
            default:
                FragmentHelper.getInstance().replaceFragmentSimple(
                        clickListener.fragment.getActivity(),
                        R.id.main_container, CommonDeviceFragment.class);
                break;
        }
    }
}
