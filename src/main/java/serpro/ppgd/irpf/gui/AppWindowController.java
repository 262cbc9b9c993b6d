/*
 * Static controller that holds the one open declaration and the panel on screen, and relays
 * declaration, content, change, context and navigation events to listener lists that are created
 * on first use and set back to null once emptied. Opening a declaration registers the panel
 * container and the main window as listeners, unregisters the welcome panel, and only then sets
 * declaracaoAtual and notifies the start. fechaDeclaracao reverses this: it saves and backs up the
 * file, clears the panel cache and returns to the welcome panel. Panel switches go through
 * trocaPainel, which asks the current panel whether it may be left, and then exibePainel, which
 * saves the open declaration before each display.
 */
package serpro.ppgd.irpf.gui;

import classes.AcaoAbrirDeclaracao;
import classes.AlteracaoListener;
import classes.Alertas;
import classes.ConteudoListener;
import classes.ContextoListener;
import classes.Conectividade;
import classes.DeclaracaoListener;
import classes.ErroNegocioException;
import classes.ExercicioUtil;
import classes.NavegacaoEvento;
import classes.NavegacaoListener;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

import serpro.ppgd.cacheni.CacheNI;
import serpro.ppgd.gui.pendencia.MapeamentoInformacaoEditCampo;
import serpro.ppgd.infraestrutura.PlataformaPPGD;
import serpro.ppgd.infraestrutura.util.PainelCacher;
import serpro.ppgd.infraestrutura.util.ProcessoSwing;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.IRPFFacade;
import serpro.ppgd.irpf.IdentificadorDeclaracao;
import serpro.ppgd.negocio.ConstantesGlobais;
import serpro.ppgd.negocio.util.FabricaUtilitarios;
import serpro.ppgd.negocio.util.LogPPGD;
import serpro.ppgd.persistenciagenerica.BackupInexistenteException;
import serpro.ppgd.persistenciagenerica.HashInvalidoException;

/**
 * App controla o ciclo de vida de uma aplicação, em outras palavras, controla o
 * modelo e toda a sua navegação sobre o GUI.
 * 
 * Nossa aplicação tem no máximo um documento por vez.
 * 
 * <p>
 * Reúne funções de Facade, Controller e Mediador.
 */
public final class AppWindowController {
    /**
     * User preference node tied to the package of DeclaracaoIRPF; every caller of getPreferencias
     * gets this same node.
     */
    private static final Preferences preferencias = Preferences.userNodeForPackage(DeclaracaoIRPF.class);
    /**
     * The one declaration currently open, or null when none is; temDeclaracaoAberta tests exactly
     * this, and package code reads it directly.
     */
    static DeclaracaoIRPF declaracaoAtual = null;
    /**
     * Panel last shown by exibePainel; null before the first display and after fechaDeclaracao, in
     * which case trocaPainel shows the next panel without asking podeSairDoPainel.
     */
    private static Navegador painelAtual = null; // neste App o painel é um JPanel
    /**
     * Each listener list stays null until its first registration, and removal code sets it back to
     * null when it empties, so every notifier checks for null before looping.
     */
    private static List<DeclaracaoListener> listenersDeclaracao = null;
    static List<ConteudoListener> listenersConteudo = null;
    private static List<AlteracaoListener> listenersAlteracao = null;
    private static List<ContextoListener> listenersContexto = null;
    static List<NavegacaoListener> listenersNavegacao = null;

    /**
     * The key includes the exercise year from ExercicioUtil, so a choice stored under it for one
     * year is not read under another year's key.
     */
    public static final String chaveNaoExibirNovidades = "NaoExibirNovidades" + ExercicioUtil.getExercicio();

    /**
     * @return Returns the preferencias.
     */
    public static Preferences getPreferencias() {
        return preferencias;
    }    
    
    /**
     * Unlike the public notifiers further down, an exception thrown by a listener here is not
     * caught and reaches the caller.
     */
    static void notificaInicio() {
        if (listenersDeclaracao != null) {
            for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                DeclaracaoListener listener = iterator.next();
                listener.declaracaoAberta();
            }
        }
    }

    private static void notificaFim() {
        if (listenersDeclaracao != null) {
            for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                DeclaracaoListener listener = iterator.next();
                listener.declaracaoFechada();
            }
        }
    }

    /**
     * Fired after saves, deletions and welcome-panel initialisation, so listeners can refresh
     * their view of the stored declarations.
     */
    private static void notificaAtualizacao() {
        if (listenersDeclaracao != null) {
            for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                DeclaracaoListener listener = iterator.next();
                listener.declaracoesAtualizadas();
            }
        }
    }

    /**
     * Duplicates are not filtered: adding the same listener twice makes it receive each event
     * twice.
     */
    public static void adicionaListenerDeclaracao(DeclaracaoListener listener) {
        if (listenersDeclaracao == null) {
            listenersDeclaracao = new ArrayList<DeclaracaoListener>();
        }
        listenersDeclaracao.add(listener);
    }

    /**
     * List.remove drops only the first occurrence; the list becomes null when it empties, which
     * the notifiers rely on to skip the loop.
     */
    private static void removeListenerDeclaracao(DeclaracaoListener listener) {
        if (listenersDeclaracao != null) {
            listenersDeclaracao.remove(listener);
            if (listenersDeclaracao.isEmpty()) {
                listenersDeclaracao = null;
            }
        }
    }

    private static void adicionaListenerAlteracao(AlteracaoListener listener) {
        if (listenersAlteracao == null) {
            listenersAlteracao = new ArrayList<AlteracaoListener>();
        }
        listenersAlteracao.add(listener);
    }

    private static void adicionaListenerContexto(ContextoListener listener) {
        if (listenersContexto == null) {
            listenersContexto = new ArrayList<ContextoListener>();
        }
        listenersContexto.add(listener);
    }

    /**
     * The start or end notification goes out before the welcome panel is added, so the welcome
     * panel does not receive it; each call adds the welcome panel again, since adding does not
     * filter duplicates.
     */
    public static void inicializaBemVindos() {
        if (temDeclaracaoAberta()) {
            notificaInicio();
        } else {
            notificaFim();
        }
        notificaAtualizacao();
        // The cast assumes the cache entry under this key is an IRPFBemVindos.
        IRPFBemVindos bv = (IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(HelpTopics.PAINEL_BEM_VINDOS);
        adicionaListenerDeclaracao(bv);
        trocaPainel(bv);
    }

    public static DeclaracaoIRPF getDeclaracaoAtual() {
        return declaracaoAtual;
    }

    public static Navegador getPainelAtual() {
        return painelAtual;
    }

    /**
     * Atualiza a tabela do demonstrativo atual
     */
    public static void atualizaTabelaDemonstrativo() {
        // Refreshes only when the shown panel is a demonstrativo whose table exists and whose
        // model extends AbstractTableModel; in every other case nothing happens.
        if (painelAtual != null && painelAtual instanceof PainelDemonstrativoAb) {
            PainelDemonstrativoAb pd = (PainelDemonstrativoAb) painelAtual;
            BaseTable bt = pd.getTabela();
            if (bt != null) {
                TableModel tm = bt.getModel();
                if (tm instanceof AbstractTableModel) {
                    ((AbstractTableModel) tm).fireTableDataChanged();
                }
            }
        }
    }

    /**
     * Método central de tratamento de erros por App
     * 
     * @param e
     *            erro a ser tratado
     */
    public static void tratarErro(Exception e) {
        // Three branches: business errors become an alert; a hash mismatch offers to restore a
        // backup of the file named in the exception; anything else is logged with a stack trace
        // and not shown to the user.
        if (e instanceof ErroNegocioException) {
            Alertas.exibeErro(e);
        } else if (e instanceof HashInvalidoException) {
            HashInvalidoException erroHash = (HashInvalidoException) e;
            int resposta;
            FabricaUtilitarios.printStackEmDesenvolvimento(e);
            resposta = JOptionPane.showConfirmDialog(null, "Foi detectado que o arquivo desta declaração está corrompido. "
                    + "\nGostaria que o sistema restaurasse um backup deste arquivo?", "Erro ao Abrir", JOptionPane.YES_NO_OPTION,
                    JOptionPane.ERROR_MESSAGE);
            // Any other answer, or closing the dialog, leaves the file as it is.
            if (resposta == JOptionPane.YES_OPTION) {
                try {
                    // Restores from the path carried by the exception. A missing backup is
                    // reported with the backup location from BackupInexistenteException, and other
                    // exceptions from this call are not caught here.
                    IRPFFacade.getInstancia().restaurarBackup(erroHash.getPathArquivo());
                    JOptionPane.showMessageDialog(null, "Declaração restaurada do backup com sucesso.", "Backup Restaurado",
                            JOptionPane.INFORMATION_MESSAGE, null);
                } catch (BackupInexistenteException ex) {
                    JOptionPane.showMessageDialog(null, "Ocorreu um erro ao restaurar o backup. " + "\nNão foi possível localizar o arquivo de backup em: "
                            + ex.getArquivoBkp(), "Erro ao Restaurar Backup", JOptionPane.ERROR_MESSAGE, null);
                }

            }
        } else {
            LogPPGD.erro(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Exibe um painel
     * 
     * @param classe
     *            Nome da classe do painel a ser exibido
     */
    public static boolean abrePainel(final String classe) {
        // Returns false when the panel was not shown: loading, instantiation or the cast failed
        // (reported via tratarErro), or trocaPainel declined the switch.
        boolean retorno = false;
        try {
            JPanel componente;
            // The panel cache is tried first; only on a miss is the class loaded by name and built
            // with its no-argument constructor, and that new instance is not put into the cache
            // here.
            componente = PainelCacher.getInstancia().obtemUrgentemente(classe);
            if (componente == null) {
                componente = (JPanel) Class.forName(classe).newInstance();
            }
            retorno = trocaPainel((Navegador) componente);
        } catch (Exception e) {
            tratarErro(e);
        }
        return retorno;
    }

    /**
     * Troca o painel visualizado na Janela Principal
     * 
     * @param painel
     *            Novo painel a ser exibido
     */
    public static boolean trocaPainel(Navegador painel) {
        // Returns true only when exibePainel completed. With no current panel, the new one is
        // shown directly; otherwise nothing happens if the new panel has the same class name as
        // the current one, or if the current one refuses to be left. Example: switching from an
        // instance of class A to another instance of A returns false and keeps the old instance on
        // screen.
        Navegador antigoPainel = painelAtual;
        // Runs on every call, even when the switch is later refused; the cast requires every
        // Navegador passed in to be a JPanel.
        Alertas.preparaPainel((JPanel) painel);
        if (antigoPainel == null) {
            try {
                exibePainel(painel);
                return true;
            } catch (Exception e) {
                tratarErro(e);
            }
        } else if (!painelAtual.getClass().getName().equals(painel.getClass().getName())) { // Verifica se o painel já é o atual
            if (antigoPainel.podeSairDoPainel()) { // Verifica se o painel pode ser fechado
                try {
                    // Principal panels fire a full data-changed event on their list model before
                    // being shown; the cast assumes that model is a ModeloListaItens.
                    if (painel instanceof PainelPrincipalAb) {
                        PainelPrincipalAb painelPrincipal = (PainelPrincipalAb) painel;
                        ModeloListaItens modelo = (ModeloListaItens) painelPrincipal.getTabela().getModel();
                        modelo.fireTableDataChanged();
                    }
                    exibePainel(painel);
                    return true;
                } catch (Exception e) {
                    tratarErro(e);
                }
            }
        }
        return false;
    }

    /**
     * Order matters here. antesDeExibir runs before the container changes, and the open
     * declaration is saved before the new panel is installed. painelAtual is updated before the
     * platform is told of the change, and depoisDeExibir and the demonstrativo setup run last,
     * after focus.
     */
    private static void exibePainel(Navegador painel) {
        painel.antesDeExibir();
        PainelContainer container = getPainelContainer();
        // Every panel switch therefore saves the open declaration and makes listeners receive
        // declaracaoSalva and declaracoesAtualizadas.
        salvaDeclaracaoAtual();
        ImageIcon icone = painel.getIcone();
        // A panel without an icon leaves the container's previous icon in place.
        if (icone != null) {
            container.setIcone(icone);
        }
        container.setPainel(painel);
        painelAtual = painel;
        PlataformaPPGD.getPlataforma().mudaPainelExibido(container);
        JComponent foco;
        // Focus is requested only when the panel names a focus component and
        // Conectividade.getModo() is not 1.
        if ((foco = painel.getComponenteFoco()) != null && Conectividade.getModo() != 1) {
            foco.requestFocusInWindow();
        }
        painel.depoisDeExibir();
        if (painel instanceof PainelDemonstrativoAb) {
            PainelDemonstrativoAb demonstrativo = (PainelDemonstrativoAb) painel;
            demonstrativo.configuraExibicao();
        }
    }

    /** O mesmo que abrePainel: exibe o painel da classe de nome dado. */
    public static boolean exibir(String classe) {
        return abrePainel(classe);
    }

    /** O mesmo que trocaPainel. */
    public static boolean exibir(Navegador painel) {
        return trocaPainel(painel);
    }

    /** O mesmo que trocaPainel. */
    public static boolean exibirPainel(Navegador painel) {
        return trocaPainel(painel);
    }

    /** Vai para a ficha cujo painel é a classe dada, realçando o seu botão. */
    public static void navegarPara(String classe) {
        // Goes through MainWindow.exibirTela instead of abrePainel, so the window handles the
        // switch itself.
        getMainWindow().exibirTela(classe);
    }

    /** Se existe painel navegável com esse nome de classe. */
    public static boolean existePainel(String classe) {
        // Returns false for names that fail to load, including linkage errors, and for classes
        // that are not both a JPanel and a Navegador; it does not check that the class can be
        // instantiated.
        try {
            Class<?> c = Class.forName(classe);
            return JPanel.class.isAssignableFrom(c) && Navegador.class.isAssignableFrom(c);
        } catch (Exception | LinkageError e) {
            return false;
        }
    }

    /** Abre a ajuda no tópico dado. */
    public static void exibirAjuda(String topico) {
        PlataformaPPGD.getPlataforma().getPDFHelpUtil().acionaAjuda(topico);
    }

    /** Trata uma ação repassada pela janela (a troca da opção de tributação). */
    public static void processarAcao(ActionEvent evt, DeclaracaoIRPF d) {
        executaAcaoDeclaracao(evt, d);
    }

    /** A lista de declarações mudou (uma recuperação, por exemplo): a janela se atualiza. */
    public static void atualizarJanela() {
        atualizaListeners();
    }

    /** A janela principal como JFrame (pai dos diálogos). */
    public static JFrame getJanelaPrincipal() {
        return PlataformaPPGD.getPlataforma().getJanelaPrincipal();
    }

    /**
     * Looks up the container in the panel cache by its class name; opening and closing register
     * and remove whatever instance this returns.
     */
    static PainelContainer getPainelContainer() {
        return (PainelContainer) PainelCacher.getInstancia().obtemUrgentemente(PainelContainer.class.getName());
    }

    public static MainWindow getMainWindow() {
        return (MainWindow) PlataformaPPGD.getPlataforma().getJanelaPrincipal();
    }

    /**
     * Fecha a declaração aberta
     */
    public static void fechaDeclaracao() {
        // Does nothing if no declaration is open or if any declaration listener vetoes through
        // podeFecharDeclaracao; the first veto ends the check.
        try {
            boolean podeFechar;
            if (!temDeclaracaoAberta()) {
                return;
            }
            if (listenersDeclaracao != null) {
                podeFechar = true;
                for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                    DeclaracaoListener listener = iterator.next();
                    if (!listener.podeFecharDeclaracao()) {
                        podeFechar = false;
                        break;
                    }
                }
            } else {
                podeFechar = true;
            }
            if (!podeFechar) {
                return;
            }
            final DeclaracaoIRPF declaracao = declaracaoAtual;
            // The save and the backup (by the facade's open id) happen before any listener is
            // removed, so if they fail the error reaches tratarErro while the declaration is still
            // open.
            IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
            // Faz o Backup
            IRPFFacade.getInstancia().fazerBackup(IRPFFacade.getInstancia().getIdDeclaracaoAberto());
            // Asks the declaration to drop its observers matching JPanel before the panels and
            // cache are released.
            declaracao.removeObservadores(new Class[] { JPanel.class });
            PainelContainer container = getPainelContainer();
            if (listenersAlteracao != null) {
                // Each list loses one occurrence of the container and becomes null when empty,
                // mirroring the registrations made when the declaration was opened.
                listenersAlteracao.remove(container);
                if (listenersAlteracao.isEmpty()) {
                    listenersAlteracao = null;
                }
            }
            if (listenersContexto != null) {
                listenersContexto.remove(container);
                if (listenersContexto.isEmpty()) {
                    listenersContexto = null;
                }
            }
            removeListenerDeclaracao(container.getListenerDeclaracao());
            MainWindow janela = getMainWindow();
            if (listenersNavegacao != null) {
                listenersNavegacao.remove(janela);
                if (listenersNavegacao.isEmpty()) {
                    listenersNavegacao = null;
                }
            }
            // The welcome panel fetched near the end is looked up only after the cache has been
            // shut down by encerra.
            PainelCacher.getInstancia().encerra();
            painelAtual = null;
            // From here temDeclaracaoAberta is false, and painelAtual is null, so the final
            // trocaPainel shows the welcome panel without asking any previous panel.
            declaracaoAtual = null;
            getMainWindow().atualizaAposFechar();
            MapeamentoInformacaoEditCampo.limpaAssociacoes();
            IRPFFacade.getInstancia().fecharDeclaracao();
            IRPFFacade.limpaCacheDeclaracoes();
            // notificaFim runs after the facade has closed the declaration. The welcome panel is
            // re-added only afterwards, so it misses this end notification.
            notificaFim();
            CacheNI.getInstancia().salvar();
            System.gc();
            IRPFBemVindos livresentidos = (IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(HelpTopics.PAINEL_BEM_VINDOS);
            adicionaListenerDeclaracao(livresentidos);
            trocaPainel(livresentidos);
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    /**
     * Abre uma determinada declaração
     * 
     * @param declaracao
     *            Declaração a ser aberta
     */
    public static void abreDeclaracaoAsync(final IdentificadorDeclaracao declaracao, boolean exibe) {
        // The opening runs through ProcessoSwing. HashInvalidoException is rethrown to the caller,
        // while any other exception is only printed.
        try {
            ProcessoSwing.executa(new ProcessoAbreDeclaracao(declaracao));
        } catch (HashInvalidoException hie) {
            throw hie;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike abreDeclaracaoAsync, nothing thrown by ProcessoSwing.executa is caught here.
     */
    public static void abreDeclaracaoSwing(final DeclaracaoIRPF declaracao, boolean exibe) {
        ProcessoSwing.executa(new ProcessoAbreDeclaracaoIRPF(declaracao));
    }

    /**
     * Verifica se existe uma declaração carregada
     * 
     * @return Existência da declaração
     */
    public static boolean temDeclaracaoAberta() {
        return declaracaoAtual != null;
    }

    /**
     * Salva a declaração aberta
     */
    public static void salvaDeclaracaoAtual() {
        if (declaracaoAtual != null) {
            salvaDeclaracao(declaracaoAtual);
        }
    }

    /**
     * The facade save comes first; if it throws, the exception propagates and no listener is
     * notified.
     */
    public static void salvaDeclaracao(final DeclaracaoIRPF declaracao) {
        IRPFFacade.getInstancia().salvarDeclaracao(declaracao);
        if (listenersDeclaracao != null) {
            for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                DeclaracaoListener listener = iterator.next();
                listener.declaracaoSalva();
            }
        }
        notificaAtualizacao();
    }

    /**
     * Exclui uma coleção de declarações
     * 
     * @param dss
     */
    public static void excluiDeclaracoes(List<IdentificadorDeclaracao> dss) {
        // Deletion stops at the first failing id: earlier ids stay deleted and the rest are
        // skipped. The error goes to tratarErro, and listeners get no update notification.
        try {
            for (IdentificadorDeclaracao id : dss) {
                IRPFFacade.excluirDeclaracao(id);
            }
            notificaAtualizacao();
        } catch (Exception e) {
            tratarErro(e);
        }
    }

    /**
     * Verifica as declarações que existem
     */
    public static boolean existemDeclaracoes() {
        // Returns false when the facade throws, after reporting the error, so callers cannot tell
        // a failure from having no declarations.
        boolean retorno = false;
        try {
            retorno = IRPFFacade.getInstancia().existeDeclaracoes();
        } catch (Exception e) {
            tratarErro(e);
        }
        return retorno;
    }

    /**
     * With a null declaration, the action is built with the no-argument constructor. After the
     * action runs, each declaration listener gets acaoExecutada with that same argument, which may
     * be null. An exception from the action skips the notification.
     */
    public static void executaAcaoDeclaracao(ActionEvent evt, DeclaracaoIRPF d) {
        try {
            AcaoAbrirDeclaracao acao;
            if (d == null) {
                acao = new AcaoAbrirDeclaracao();
            } else {
                acao = new AcaoAbrirDeclaracao(d);
            }
            acao.actionPerformed(evt);
            DeclaracaoIRPF d2 = d;
            if (listenersDeclaracao != null) {
                for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                    DeclaracaoListener listener = iterator.next();
                    listener.acaoExecutada(d2);
                }
            }
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    /**
     * The public notifiers below share this shape: a listener that throws ends the loop, so later
     * listeners miss the event, and the exception goes to tratarErro.
     */
    public static void notificaConteudo(String s) {
        try {
            String ident = s;
            if (listenersConteudo != null) {
                for (Iterator<ConteudoListener> iterator = listenersConteudo.iterator(); iterator.hasNext();) {
                    ConteudoListener listener = iterator.next();
                    listener.conteudoAlterado(ident);
                }
            }
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    public static void notificaAlteracao(String s) {
        try {
            String ident = s;
            if (listenersAlteracao != null) {
                for (Iterator<AlteracaoListener> iterator = listenersAlteracao.iterator(); iterator.hasNext();) {
                    AlteracaoListener listener = iterator.next();
                    listener.informacaoAlterada(ident);
                }
            }
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    public static void notificaContexto(String s) {
        try {
            String ident = s;
            if (listenersContexto != null) {
                for (Iterator<ContextoListener> iterator = listenersContexto.iterator(); iterator.hasNext();) {
                    ContextoListener listener = iterator.next();
                    listener.contextoAlterado(ident);
                }
            }
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    public static void atualizaListeners() {
        try {
            notificaAtualizacao();
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    public static void notificaFechamento() {
        try {
            if (listenersDeclaracao != null) {
                for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                    DeclaracaoListener listener = iterator.next();
                    listener.fechamento();
                }
            }
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    public static void notificaDesativacao() {
        try {
            if (listenersDeclaracao != null) {
                for (Iterator<DeclaracaoListener> iterator = listenersDeclaracao.iterator(); iterator.hasNext();) {
                    DeclaracaoListener listener = iterator.next();
                    listener.desativacao();
                }
            }
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    public static void notificaNavegacao(NavegacaoEvento evt) {
        try {
            NavegacaoEvento navegacao = evt;
            if (listenersNavegacao != null) {
                for (Iterator<NavegacaoListener> iterator = listenersNavegacao.iterator(); iterator.hasNext();) {
                    NavegacaoListener listener = iterator.next();
                    listener.navegou(navegacao);
                }
            }
        } catch (Exception ex) {
            tratarErro(ex);
        }
    }

    /**
     * Listener registration happens before the facade opens the file and is not undone if a later
     * step fails.
     */
    static void abreDeclaracaoDoArquivo(IdentificadorDeclaracao declaracao) {
        try {
            PainelContainer container = getPainelContainer();
            adicionaListenerDeclaracao(container.getListenerDeclaracao());
            if (listenersConteudo == null) {
                listenersConteudo = new ArrayList<ConteudoListener>();
            }
            listenersConteudo.add(container);
            adicionaListenerAlteracao(container);
            adicionaListenerContexto(container);
            MainWindow janela = getMainWindow();
            if (listenersNavegacao == null) {
                listenersNavegacao = new ArrayList<NavegacaoListener>();
            }
            listenersNavegacao.add(janela);
            IRPFBemVindos bemVindos = (IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(HelpTopics.PAINEL_BEM_VINDOS);
            removeListenerDeclaracao(bemVindos);
            // Loads the declaration for the given id into the facade; the id and declaration used
            // afterwards are read back from the facade, not taken from the argument.
            IRPFFacade.abreDeclaracao(declaracao);
            // The main window stays disabled while loading. If a step throws, the finally block
            // enables it again.
            PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(false);
            IdentificadorDeclaracao idAberto = IRPFFacade.getInstancia().getIdDeclaracaoAberto();
            // Completa exercício e tipo de declarações que vieram sem eles
            if (idAberto.getExercicio().isVazio()) {
                idAberto.getExercicio().setConteudo(ConstantesGlobais.EXERCICIO);
            }
            if (idAberto.getTipoDeclaracao().isVazio()) {
                if (idAberto.isCompleta()) {
                    idAberto.getTipoDeclaracao().setConteudo("0");
                } else {
                    idAberto.getTipoDeclaracao().setConteudo("1");
                }
            }
            // declaracaoAtual is set only after the id has been completed, and notificaInicio runs
            // only after the main window has refreshed.
            declaracaoAtual = IRPFFacade.getInstancia().getDeclaracao();
            CacheNI.getInstancia().importarNIs(IRPFFacade.getInstancia().getDeclaracao(), false);
            declaracaoAtual.limparTrabalhoNaoAssalariadoSemLancamento();
            getMainWindow().atualizaAposAbrir();
            notificaInicio();
            PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
        } catch (HashInvalidoException hie) {
            throw hie;
        } catch (Exception e) {
            tratarErro(e);
        } finally {
            PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
        }
    }

    /**
     * Opens a declaration already in memory. Unlike abreDeclaracaoDoArquivo it does not register content or
     * navigation listeners and does not import NIs.
     */
    static void abreDeclaracaoEmMemoria(DeclaracaoIRPF declaracao) {
        try {
            PainelContainer container = getPainelContainer();
            adicionaListenerDeclaracao(container.getListenerDeclaracao());
            adicionaListenerAlteracao(container);
            adicionaListenerContexto(container);
            IRPFBemVindos bemVindos = (IRPFBemVindos) PainelCacher.getInstancia().obtemUrgentemente(HelpTopics.PAINEL_BEM_VINDOS);
            removeListenerDeclaracao(bemVindos);
            PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(false);
            // Unlike the file path, the argument itself becomes declaracaoAtual, and the id's
            // exercise and type are not filled in.
            IRPFFacade.abreDeclaracao(declaracao);
            declaracaoAtual = declaracao;
            declaracao.limparTrabalhoNaoAssalariadoSemLancamento();
            getMainWindow().atualizaAposAbrir();
            notificaInicio();
            PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
        } catch (Exception e) {
            tratarErro(e);
        } finally {
            PlataformaPPGD.getPlataforma().getJanelaPrincipal().setEnabled(true);
        }
    }
}
